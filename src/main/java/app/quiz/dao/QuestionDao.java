/*
 * Declares reads of questions paired with their answers, filtered by topic, starting question,
 * history, wrong or unused status, returned either as LiveData or as a one-shot RxJava Single, and
 * Completable writes of each question's used value.
 */
package app.quiz.dao;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface QuestionDao {
    LiveData<List<QuestionWithAnswers>> getQuestionsByTopic(int tid);

    Single<List<QuestionWithAnswers>> observeQuestionsByTopic(int tid);

    Single<List<QuestionWithAnswers>> getQuestionsFromIdByTopic(int tId, int questionId);

    LiveData<List<QuestionWithAnswers>> getHistory();

    Single<List<QuestionWithAnswers>> observeHistory();

    Single<List<QuestionWithAnswers>> observeWrongQuestions();

    Single<List<QuestionWithAnswers>> observeWrongQuestionsByTopic(int tid);

    Single<List<QuestionWithAnswers>> observeUnusedQuestions();

    /**
     * Sets used back to 0 on every question.
     */
    Completable resetUsed();

    Completable updateUsed(int newUsed, int qID);
}
