/*
 * Tests work on the mistakes, the questions kept in wrongquestions. A right answer removes its
 * question from that table, while a wrong one leaves it in place. With no mistakes stored, the
 * empty dialog shows instead, and its button leads back to the themes screen.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import app.AppRunner;
import app.exam.fragment.TestFragment4;
import app.exam.fragment.ThemesFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;

import java.time.Duration;

public class MistakesTest extends AppRunner {
    @Test
    public void aMistakeAnsweredRightIsRemoved() {
        explained();
        // Questions 2 and 6 are copied into the mistakes table, which relies on it having the same
        // columns as questions.
        sql("INSERT INTO wrongquestions SELECT * FROM questions WHERE _id IN (2, 6)");
        start();
        tap(R.id.action_start_work_on_the_mistakes);
        assertTrue(screen() instanceof TestFragment4);
        assertEquals("1/2", title());
        String first = question();
        answer(true);
        // The row is gone as soon as the answer is checked, before moving on to the next question.
        assertEquals(0, number("SELECT count(*) FROM wrongquestions WHERE question = ?", first));
        tap(R.id.answer_check_next_finish_button);
        String second = question();
        answer(false);
        assertEquals(1, number("SELECT count(*) FROM wrongquestions WHERE question = ?", second));
        wait(Duration.ofSeconds(3725));
        tap(R.id.answer_check_next_finish_button);
        assertEquals("Результат\nПравильних відповідей: 1\nНеправильних відповідей: 1\nЗагальний час: 1 год 2 хв 5 с", dialogText());
    }

    @Test
    public void withNoMistakesTheEmptyDialogLeadsBack() {
        explained();
        start();
        tap(R.id.action_start_work_on_the_mistakes);
        assertEquals(app().getString(R.string.empty_dialog_message), dialogText());
        // The empty dialog's positive button returns to the themes screen with its title restored.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen() instanceof ThemesFragment);
        assertEquals("Іспит на держслужбу", title());
    }
}
