/*
 * Walks the screen flow with the Up button and the back key. The history and question list screens
 * close at once, while a running theme test asks for confirmation. Cancelling keeps the test open,
 * and confirming shows the result and returns to the question list. Back on the themes screen
 * finishes the activity.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.AppRunner;
import app.exam.fragment.QuestionListFragment;
import app.exam.fragment.TestFragment3;
import app.exam.fragment.ThemesFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;

public class NavigationTest extends AppRunner {
    @Test
    public void upAndBackLeaveAScreenAndATestAsksFirst() {
        explained();
        start();
        openTheme(0);
        // clickMenuItem with android.R.id.home acts like a tap on the action bar's Up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(screen() instanceof ThemesFragment);
        assertEquals("Іспит на держслужбу", title());
        tap(R.id.action_start_history);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof ThemesFragment);
        assertEquals("Іспит на держслужбу", title());

        openTheme(0);
        tap(R.id.action_start_test_from_questions);
        activity.onBackPressed();
        idle();
        assertEquals(app().getString(R.string.dialog_confirm_title), dialogText());
        // The negative button keeps the test running.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen() instanceof TestFragment3);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        // After Up, the positive button confirms leaving, and the result dialog follows with no
        // answers counted.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialogText().startsWith("Результат\nПравильних відповідей: 0"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen() instanceof QuestionListFragment);
        // The first back goes from the question list to the themes screen, and the second back
        // leaves the app.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        assertTrue("back on the themes screen leaves the app", activity.isFinishing());
    }
}
