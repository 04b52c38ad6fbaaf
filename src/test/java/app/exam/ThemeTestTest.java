/*
 * Runs a whole theme test of four questions. It checks that a checked answer is painted, disabled
 * and explained, that right and wrong answers update the theme counts and the mistakes table, and
 * that the current question is saved per theme. It also checks that the last question's button
 * reads "finish", that the result shows totals and timing, and that the themes list then shows the
 * new counts.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import app.AppRunner;
import app.exam.fragment.QuestionListFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;

import java.time.Duration;

public class ThemeTestTest extends AppRunner {
    @Test
    public void answersArePaintedCountedKeptAndSummedUp() {
        explained();
        start();
        openTheme(0);
        tap(R.id.action_start_test_from_questions);

        RadioButton right = answer(true);
        assertEquals(R.drawable.answer_button_true, background(right));
        assertFalse(right.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.description_test).getVisibility());
        assertEquals("Наступне", actionButton());
        tap(R.id.answer_check_next_finish_button);

        assertEquals("2/4", title());
        RadioButton wrong = answer(false);
        assertEquals(R.drawable.answer_button_wrong, background(wrong));
        assertEquals("the true answer is marked", R.drawable.answer_button_true, background(answerButton(true)));
        // One right and one wrong answer so far raise theme 1's truecount and falsecount to 1
        // each.
        assertEquals(1, number("SELECT truecount FROM themes WHERE _id = 1"));
        assertEquals(1, number("SELECT falsecount FROM themes WHERE _id = 1"));
        assertEquals(1, number("SELECT count(*) FROM wrongquestions WHERE _id = 2 AND t_id = 1"));
        // The preferences are keyed by the theme id as a string. After the second question is
        // answered, the value is 2.
        assertEquals("the current question is saved for the theme", 2,
                app().getSharedPreferences(app().getString(R.string.prefs_file_name), Context.MODE_PRIVATE).getInt("1", 0));

        tap(R.id.answer_check_next_finish_button);
        answer(true);
        tap(R.id.answer_check_next_finish_button);
        answer(true);
        // On the last of the four questions, the action button changes from "next" to "finish".
        assertEquals("Завершити", actionButton());
        wait(Duration.ofSeconds(3725));
        tap(R.id.answer_check_next_finish_button);
        // 3725 s over four questions is 931.25 s, shown as 15 min 31 s with the fraction dropped.
        assertEquals("Результат\nПравильних відповідей: 3\nНеправильних відповідей: 1\nЗагальний час: 1 год 2 хв 5 с\n"
                + "Середній час на питання: 0 год 15 хв 31 с", dialogText());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen() instanceof QuestionListFragment);
        activity.onBackPressed();
        idle();
        // The themes row joins the theme name with its counts, here 3 right and 1 wrong.
        assertEquals("Конституція України | " + app().getString(R.string.theme_counts, 3, 1), rows(R.id.themes_list).get(0));
    }
}
