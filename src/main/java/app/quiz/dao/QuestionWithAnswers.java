/*
 * Holds one question draft with its list of Tally answers and a checked flag that starts false.
 */
package app.quiz.dao;

import app.db.model.QuizItemDraft;
import app.db.model.Tally;

import java.util.List;

public class QuestionWithAnswers {
    public QuizItemDraft question;

    public List<Tally> answers;

    public boolean checked = false;
}
