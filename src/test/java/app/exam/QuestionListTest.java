/*
 * Tests a theme's question list. It shows each question with its true answer marked and keeps its
 * scroll position across a test. It starts a theme test from the first question or continues saved
 * progress, asking which one the user wants when progress exists. It also starts a test on only
 * the mistakes that belong to the theme.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import app.AppRunner;
import app.exam.fragment.QuestionListFragment;
import app.exam.fragment.TestFragment3;
import app.exam.fragment.TestFragment4;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuestionListTest extends AppRunner {
    @Test
    public void theListShowsTheThemesQuestionsWithTheTrueAnswerMarked() {
        explained();
        start();
        openTheme(0);
        assertEquals("Конституція України", title());
        // The row format is the same as in the history list: question, then answers with ✔ on the
        // true one.
        assertEquals("Хто є носієм суверенітету і єдиним джерелом влади в Україні? | ✔ Народ\n• Верховна Рада України\n• Президент України",
                rows(R.id.questions_list).get(0));

        tap(R.id.action_continue_test);
        // With no saved progress, continuing only shows a toast and the list stays open.
        assertEquals(app().getString(R.string.no_saved_questions), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof QuestionListFragment);
        tap(R.id.action_start_test_from_questions);
        assertTrue(screen() instanceof TestFragment3);
        // The first theme has four questions.
        assertEquals("1/4", title());
        assertEquals("Хто є носієм суверенітету і єдиним джерелом влади в Україні?", question());
    }

    @Test
    public void theListComesBackToWhereItWasLeft() {
        explained();
        start();
        openTheme(0);
        ListView list = activity.findViewById(R.id.questions_list);
        list.setSelection(1);
        // idle() lets the list lay out before the first visible row is read.
        idle();
        int first = list.getFirstVisiblePosition();
        tap(R.id.action_start_test_from_questions);
        leaveTest();
        // The list is looked up again, since the screen's views may have been built anew after the
        // test.
        list = activity.findViewById(R.id.questions_list);
        // Checked so the position test cannot pass with the list simply at the top.
        assertTrue(first > 0);
        assertEquals(first, list.getFirstVisiblePosition());
    }

    @Test
    public void savedProgressIsContinuedOrStartedAgain() {
        explained();
        start();
        openTheme(0);
        tap(R.id.action_start_test_from_questions);
        answer(true);
        tap(R.id.answer_check_next_finish_button);
        leaveTest();
        assertTrue(screen() instanceof QuestionListFragment);

        tap(R.id.action_continue_test);
        // One question was answered and the test moved on to the second. The continued test
        // therefore starts at the second question and counts the three questions that remain.
        assertEquals("the test goes on from the saved second question", "1/3", title());
        assertEquals("Яка мова є державною в Україні?", question());
        leaveTest();

        tap(R.id.action_start_test_from_questions);
        // When progress exists, starting a test asks whether to continue, and the positive button
        // continues.
        assertEquals(app().getString(R.string.continue_dialog_message), dialogText());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Яка мова є державною в Україні?", question());
        leaveTest();

        tap(R.id.action_start_test_from_questions);
        // Declining to continue asks for confirmation. Confirming starts over at the first of the
        // four questions.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(app().getString(R.string.confirm_continue_dialog_title), dialogText());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("1/4", title());
        assertEquals("Хто є носієм суверенітету і єдиним джерелом влади в Україні?", question());
    }

    @Test
    public void theMistakesButtonTestsTheThemesMistakesAlone() {
        explained();
        // Two mistakes are stored, but only one of them is in the first theme, so the test has a
        // single question.
        sql("INSERT INTO wrongquestions SELECT * FROM questions WHERE _id IN (3, 7)");
        start();
        openTheme(0);
        tap(R.id.action_start_work_on_the_mistakes_from_questions);
        assertTrue(screen() instanceof TestFragment4);
        assertEquals("1/1", title());
        assertEquals("Який конституційний склад Верховної Ради України?", question());
    }
}
