/*
 * Tests the history screen. It lists the questions stored in the history table with their answers
 * and starts a test on just those questions. When there is nothing to test, or the history cannot
 * be read, the screen shows the empty dialog. It also covers an activity stopped and restarted
 * between the test screen opening and its menu being built.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import app.AppRunner;
import app.exam.fragment.HistoryFragment;
import app.exam.fragment.TestFragment2;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class HistoryTest extends AppRunner {
    @Test
    public void theHistoryListsItsQuestionsAndTestsThem() {
        explained();
        // SELECT * copies questions 1 and 5 unchanged, which relies on history having the same
        // columns in the same order as questions.
        sql("INSERT INTO history SELECT * FROM questions WHERE _id IN (1, 5)");
        start();
        tap(R.id.action_start_history);
        assertTrue(screen() instanceof HistoryFragment);
        assertEquals("Історія", title());
        // Each row is the question, then its answers one per line, with ✔ before the true answer
        // and • before the others.
        assertEquals(Arrays.asList(
                "Хто є носієм суверенітету і єдиним джерелом влади в Україні? | ✔ Народ\n• Верховна Рада України\n• Президент України",
                "Який закон визначає засади державної служби в Україні? | • Кодекс законів про працю України\n✔ Закон України «Про державну службу»\n• Цивільний кодекс України"),
                rows(R.id.history_list));

        tap(R.id.history_start_test_button);
        assertTrue(screen() instanceof TestFragment2);
        assertEquals("1/2", title());
        answer(true);
        tap(R.id.answer_check_next_finish_button);
        answer(false);
        wait(Duration.ofSeconds(3725));
        tap(R.id.answer_check_next_finish_button);
        // This result shows no average-time line, unlike the general test's result.
        assertEquals("Результат\nПравильних відповідей: 1\nНеправильних відповідей: 1\nЗагальний час: 1 год 2 хв 5 с", dialogText());
    }

    @Test
    public void anEmptyHistoryHasNoQuestionsToTest() {
        explained();
        start();
        tap(R.id.action_start_history);
        tap(R.id.history_start_test_button);
        assertEquals(app().getString(R.string.empty_dialog_message), dialogText());
    }

    @Test
    public void aFailedLoadSaysSoInsteadOfLoadingForever() {
        explained();
        start();
        tap(R.id.action_start_history);
        // The table is dropped after the history screen has loaded, so only the load started by
        // the button fails. The empty dialog is expected instead of an endless loading state.
        sql("DROP TABLE history");
        tap(R.id.history_start_test_button);
        assertEquals(app().getString(R.string.empty_dialog_message), dialogText());
    }

    @Test
    public void aTestLeftBeforeItsMenuIsBuiltGoesOnWhenBack() {
        explained();
        sql("INSERT INTO history SELECT * FROM questions WHERE _id IN (1, 5)");
        start();
        tap(R.id.action_start_history);
        // performClick is used without idle() so that runOneTask below runs only the fragment
        // transaction and not the task that builds the menu.
        activity.findViewById(R.id.history_start_test_button).performClick();
        // The test screen opens; its menu, and the timer in it, come with the next frame.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // A full pause, stop, save, restart and resume happens before the menu and its timer
        // exist. The "1/2" title afterwards shows the test carried on.
        controller.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
        idle();
        assertEquals("1/2", title());
    }
}
