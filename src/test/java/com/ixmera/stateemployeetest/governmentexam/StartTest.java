/*
 * Follows the app's first step. The application must already have put the question database in
 * place. The start button must then launch MainActivity, which must open on the themes fragment
 * with its title and three theme rows.
 */
package com.ixmera.stateemployeetest.governmentexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.AppRunner;
import app.exam.fragment.ThemesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppRunner {
    @Test
    public void theStartButtonOpensTheThemesScreen() {
        // Checked before any activity is built, so the file must exist once the application alone
        // has started.
        assertTrue("the application put the question file in place", app() instanceof BasicApp && app().getDatabasePath("state_employee").exists());
        explained();
        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class).setup().get();
        startActivity.findViewById(R.id.test_new).performClick();
        // Robolectric records this intent without starting the activity, so MainActivity is built
        // from it below.
        Intent next = shadowOf(startActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        idle();
        assertTrue(screen() instanceof ThemesFragment);
        assertEquals("Іспит на держслужбу", title());
        assertEquals(3, rows(R.id.themes_list).size());
    }
}
