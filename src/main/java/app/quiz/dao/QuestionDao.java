package app.quiz.dao;

import androidx.lifecycle.LiveData;

import c.a.a_2;
import c.a.d;

import java.util.List;

public interface QuestionDao {
    LiveData<List<QuestionWithAnswers>> getQuestionsByTopic(int tid);

    d<List<QuestionWithAnswers>> observeQuestionsByTopic(int tid);

    d<List<QuestionWithAnswers>> getQuestionsFromIdByTopic(int tId, int questionId);

    LiveData<List<QuestionWithAnswers>> getHistory();

    d<List<QuestionWithAnswers>> observeHistory();

    d<List<QuestionWithAnswers>> observeWrongQuestions();

    d<List<QuestionWithAnswers>> observeWrongQuestionsByTopic(int tid);

    d<List<QuestionWithAnswers>> observeUnusedQuestions();

    /**
     * Sets used back to 0 on every question.
     */
    a_2 resetUsed();

    a_2 updateUsed(int newUsed, int qID);
}
