/*
 * Static helpers for building strings and for checking a chosen radio button.
 */
package app.util;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.viewmodel.QuizViewModel;

public final class AnswerUtils {
    public static String concat(String first, Object second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * True when the answer shown on this button, the one at its place in the group, is the current
     * question's true answer.
     */
    public static boolean isCorrectAnswer(RadioButton button, QuizViewModel viewModel) {
        // The button's index among its group's children picks the answer, so the buttons must come
        // in answer order with no other child before them. The third button, at index 2, checks
        // answers.get(2).
        int index = ((RadioGroup) button.getParent()).indexOfChild(button);
        return viewModel.getCurrentQuestion().answers.get(index).truth == 1;
    }
}
