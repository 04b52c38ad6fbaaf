/*
 * Tests the purchase gate. Without the purchase only the first theme opens, while other themes and
 * the general test show the offer dialog. Neither of its buttons unlocks anything here. After
 * givePurchase, a toast confirms access and every theme and the general test open, and this
 * survives restarts even with the "purchases" preferences cleared.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import app.AppRunner;
import app.exam.fragment.QuestionListFragment;
import app.exam.fragment.TestFragment;
import app.exam.fragment.ThemesFragment;

import b.a.a.a.c;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends AppRunner {
    /**
     * Title and message of the offer dialog, joined as dialogText returns them.
     */
    private static final String OFFER = "Придбання\nПовний доступ\nУсі теми та загальний тест\nЦіна: 49,99 грн";

    @Test
    public void withoutThePurchaseOnlyTheFirstThemeOpens() {
        explained();
        start();
        openTheme(0);
        assertTrue(screen() instanceof QuestionListFragment);
        activity.onBackPressed();
        idle();

        openTheme(1);
        assertEquals(OFFER, dialogText());
        // The positive button closes the offer, but the flag in the "purchases" preferences stays
        // false, so nothing was bought.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialogShows());
        assertTrue(screen() instanceof ThemesFragment);
        assertFalse(app().getSharedPreferences("purchases", Context.MODE_PRIVATE).getBoolean("state_employee", false));

        tap(R.id.action_start_test);
        assertEquals(OFFER, dialogText());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialogShows());
        assertTrue(screen() instanceof ThemesFragment);
        openTheme(1);
        // After both dialog buttons, the second theme still shows the offer rather than opening.
        assertTrue("paying left it locked", screen() instanceof ThemesFragment && dialogShows());
    }

    @Test
    public void aPurchaseOpensEveryThemeAndTheGeneralTestForGood() {
        explained();
        start();
        c.givePurchase("state_employee");
        idle();
        assertEquals("Вам надано доступ до всіх розділів", ShadowToast.getTextOfLatestToast());
        openTheme(1);
        assertTrue(screen() instanceof QuestionListFragment);
        activity.onBackPressed();
        idle();
        tap(R.id.action_start_test);
        assertTrue(screen() instanceof TestFragment);

        // After a restart, a theme beyond the first still opens.
        restart();
        openTheme(2);
        assertTrue(screen() instanceof QuestionListFragment);

        // The stored flag is cleared. The purchased field is still set after the restart, so
        // access is restored from something other than these preferences.
        app().getSharedPreferences("purchases", Context.MODE_PRIVATE).edit().clear().commit();
        restart();
        assertTrue("the acknowledged purchase the client holds is taken", activity.purchased);
        openTheme(2);
        assertTrue(screen() instanceof QuestionListFragment);
    }
}
