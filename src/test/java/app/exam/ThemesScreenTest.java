/*
 * Tests the themes screen. Every theme is listed with its right and wrong counts taken from the
 * themes table. Each of the three screens shows its explanation dialog on its first visit only,
 * and this is still true after a restart.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import app.AppRunner;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;

import java.util.Arrays;

public class ThemesScreenTest extends AppRunner {
    @Test
    public void everyThemeShowsWithItsRightAndWrongAnswers() {
        explained();
        // The counts are set before start() so the first load already shows them.
        sql("UPDATE themes SET truecount = 3, falsecount = 2 WHERE _id = 2");
        start();
        assertEquals(Arrays.asList(
                "Конституція України | " + app().getString(R.string.theme_counts, 0, 0),
                "Державна служба | " + app().getString(R.string.theme_counts, 3, 2),
                "Запобігання корупції | " + app().getString(R.string.theme_counts, 0, 0)), rows(R.id.themes_list));
    }

    @Test
    public void eachScreenExplainsItselfOnlyOnTheFirstVisit() {
        // explained() is not called here, so every screen's flag is still unset and its
        // explanation shows.
        start();
        assertEquals(app().getString(R.string.explain_dialog_theme_message), dialogText());
        press(AlertDialog.BUTTON_POSITIVE);
        openTheme(0);
        assertEquals(app().getString(R.string.explain_dialog_question_message), dialogText());
        press(AlertDialog.BUTTON_POSITIVE);
        activity.onBackPressed();
        idle();
        tap(R.id.action_start_history);
        assertEquals(app().getString(R.string.explain_dialog_history_message), dialogText());
        press(AlertDialog.BUTTON_POSITIVE);

        // After the restart the flags written while the dialogs were shown persist, so no
        // explanation appears again.
        restart();
        assertFalse(dialogShows());
        openTheme(0);
        assertFalse(dialogShows());
        activity.onBackPressed();
        idle();
        tap(R.id.action_start_history);
        assertFalse(dialogShows());
    }
}
