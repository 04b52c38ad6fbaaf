/*
 * Checks that a theme test survives activity recreation after a wrong answer. It keeps the same
 * question, answer order, painted buttons, disabled checked wrong answer, visible explanation and
 * "next" button. The timer in the options menu keeps counting from its earlier base instead of
 * starting again.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.AppRunner;
import app.exam.fragment.TestFragment3;

import com.ixmera.stateemployeetest.governmentexam.R;

import org.junit.Test;

import java.time.Duration;

public class RecreationTest extends AppRunner {
    @Test
    public void aTestInProgressSurvivesRecreation() {
        explained();
        start();
        openTheme(0);
        tap(R.id.action_start_test_from_questions);
        // The id of the wrong button is kept so the same button can be found in the new view tree.
        RadioButton wrong = answer(false);
        int wrongId = wrong.getId();
        wait(Duration.ofSeconds(90));

        controller.recreate();
        // recreate() makes a new activity instance, so the field is refreshed before any helper
        // reads views.
        activity = controller.get();
        idle();
        assertTrue(screen() instanceof TestFragment3);
        assertEquals("1/4", title());
        assertEquals("Хто є носієм суверенітету і єдиним джерелом влади в Україні?", question());
        RadioGroup answers = activity.findViewById(R.id.answer_radio_group);
        // The answers come back in the same order, with the true answer first for this question.
        assertEquals("Народ", ((RadioButton) answers.getChildAt(0)).getText().toString());
        assertEquals(R.drawable.answer_button_true, background(answerButton(true)));
        RadioButton picked = activity.findViewById(wrongId);
        assertTrue(picked.isChecked());
        assertFalse(picked.isEnabled());
        assertEquals(R.drawable.answer_button_wrong, background(picked));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.description_test).getVisibility());
        assertEquals("Наступне", actionButton());
        Chronometer timer = (Chronometer) shadowOf(activity).getOptionsMenu().findItem(R.id.timer).getActionView();
        // After 90 s had passed before recreation, at least 90000 ms must separate the
        // chronometer's base from the current elapsed time.
        assertTrue("the timer goes on from 90 s", SystemClock.elapsedRealtime() - timer.getBase() >= 90_000);
    }
}
