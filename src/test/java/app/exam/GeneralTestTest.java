/*
 * Tests the general test across all themes, which opens only after a purchase. It checks that a
 * right answer marks its question used, adds it to the history and raises its theme's true count.
 * It checks that a wrong answer goes into the mistakes and raises the false count. It also checks
 * the timing in the result and that used questions are left out until all are used.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import app.AppRunner;
import app.exam.fragment.TestFragment;

import b.a.a.a.c;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;

import java.time.Duration;

public class GeneralTestTest extends AppRunner {
    private void startPaid() {
        explained();
        start();
        // idle() lets the result of givePurchase reach the activity before the test taps the start
        // button.
        c.givePurchase("state_employee");
        idle();
    }

    @Test
    public void rightAnswersAreUsedUpAndGoIntoTheHistory() {
        startPaid();
        tap(R.id.action_start_test);
        assertTrue(screen() instanceof TestFragment);
        assertEquals("1/12", title());
        String first = question();
        // The theme id is read before answering so that the theme's truecount can be checked
        // afterwards.
        int theme = number("SELECT t_id FROM questions WHERE question = ?", first);
        answer(true);
        assertEquals(1, number("SELECT used FROM questions WHERE question = ?", first));
        assertEquals(1, number("SELECT count(*) FROM history WHERE question = ?", first));
        assertEquals(1, number("SELECT truecount FROM themes WHERE _id = " + theme));

        tap(R.id.answer_check_next_finish_button);
        String second = question();
        answer(false);
        // A wrong answer does not mark the question used, so it can come up again in the next
        // general test.
        assertEquals(0, number("SELECT used FROM questions WHERE question = ?", second));
        assertEquals(1, number("SELECT count(*) FROM wrongquestions WHERE question = ?", second));
        assertEquals(1, number("SELECT falsecount FROM themes WHERE _id = (SELECT t_id FROM questions WHERE question = ?)", second));

        // 3725 s is 1 h 2 min 5 s. Split over the two answered questions, that is 1862.5 s, shown
        // as 31 min 2 s with the half second dropped.
        wait(Duration.ofSeconds(3725));
        activity.onBackPressed();
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Результат\nПравильних відповідей: 1\nНеправильних відповідей: 1\nЗагальний час: 1 год 2 хв 5 с\n"
                + "Середній час на питання: 0 год 31 хв 2 с", dialogText());
        press(AlertDialog.BUTTON_POSITIVE);
        tap(R.id.action_start_test);
        // The shipped database gives 12 questions. With one now used, the next test offers 11.
        assertEquals("the used question is left out", "1/11", title());
    }

    @Test
    public void onceEveryQuestionIsUsedTheyAllComeRoundAgain() {
        // Every question is marked used before the app starts. The assertions show the used flags
        // cleared and the full 12 offered again.
        sql("UPDATE questions SET used = 1");
        startPaid();
        tap(R.id.action_start_test);
        assertEquals("1/12", title());
        assertEquals(0, number("SELECT count(*) FROM questions WHERE used = 1"));
    }
}
