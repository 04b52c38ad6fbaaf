/*
 * Holds a session's state in memory. A screen loads a list through one of the Single getters,
 * passes it to setQuestions, then steps through it with nextQuestion and hasNextQuestion while
 * setAnswerResult tallies answers. The save and increment methods subscribe on
 * Schedulers.single(), one background thread, so their writes run one after another and the caller
 * never waits. setQuestions must run before anything reads questions, since the list starts out
 * null.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.db.model.QuizItem;
import app.db.model.QuizItemDraft;
import app.db.model.WrongQuestion;
import app.quiz.dao.QuestionDao;
import app.quiz.dao.QuestionWithAnswers;
import app.quiz.dao.ThemeDao;

import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * One test session: its questions, the current one and its place, and the right and wrong
 * answers given. What a session records goes to the database one write after another.
 */
public class QuizViewModel extends ViewModel {
    public final TestDatabase database;
    public List<QuestionWithAnswers> questions;
    /**
     * -1 means no question has been taken yet; the first nextQuestion moves it to 0.
     */
    public int position = -1;
    /**
     * setQuestions does not reset the tallies, so they run across every list loaded into this view
     * model.
     */
    public int correctAnswerCount = 0;
    public int wrongAnswerCount = 0;

    public QuizViewModel(Application application) {
        database = TestDatabase.getInstance(application);
    }

    /** The general test's questions: those not used yet. */
    public Single<List<QuestionWithAnswers>> getAllQuestions() {
        return database.getQuestionDao().observeUnusedQuestions();
    }

    /** The history test's questions. */
    public Single<List<QuestionWithAnswers>> loadQuestions() {
        return database.getQuestionDao().observeHistory();
    }

    public Single<List<QuestionWithAnswers>> getQuestionsByLevel(int themeId) {
        return database.getQuestionDao().observeQuestionsByTopic(themeId);
    }

    /** The theme's questions from questionId on. */
    public Single<List<QuestionWithAnswers>> getQuestionsInRange(int themeId, int questionId) {
        return database.getQuestionDao().getQuestionsFromIdByTopic(themeId, questionId);
    }

    /** Every mistake. */
    public Single<List<QuestionWithAnswers>> loadAllQuestions() {
        return database.getQuestionDao().observeWrongQuestions();
    }

    /** The theme's mistakes. */
    public Single<List<QuestionWithAnswers>> loadThemeQuestions(int themeId) {
        return database.getQuestionDao().observeWrongQuestionsByTopic(themeId);
    }

    /**
     * When every question is used, marks them all unused again and takes them all, so the general
     * test always has questions to ask.
     */
    public void refillQuestions() {
        // Only an empty list triggers a refill. blockingAwait and blockingGet make the caller wait
        // until both steps finish. The reset runs first so the load then finds every question
        // unused.
        if (questions.isEmpty()) {
            QuestionDao questionDao = database.getQuestionDao();
            questionDao.resetUsed().blockingAwait();
            setQuestions(questionDao.observeUnusedQuestions().blockingGet());
        }
    }

    public void setQuestions(List<QuestionWithAnswers> questions) {
        this.questions = questions;
        position = -1;
    }

    public List<QuestionWithAnswers> getQuestions() {
        return questions;
    }

    public QuestionWithAnswers nextQuestion() {
        position++;
        return getCurrentQuestion();
    }

    public QuestionWithAnswers getCurrentQuestion() {
        // Returns null when no list is set, before the first nextQuestion, or once the last
        // question has been passed.
        return questions != null && position >= 0 && position < questions.size() ? questions.get(position) : null;
    }

    public boolean hasNextQuestion() {
        // With 20 questions, position 18 gives true and position 19 gives false; an empty list at
        // position -1 gives false.
        return position < questions.size() - 1;
    }

    /** The current question's place in the session, like 3/20. */
    public String getQuestionNumber() {
        // Before the first nextQuestion this reads 0/20.
        return (position + 1) + "/" + questions.size();
    }

    public void setAnswerResult(boolean correct) {
        if (correct) {
            correctAnswerCount++;
        } else {
            wrongAnswerCount++;
        }
    }

    public int getCorrectAnswerCount() {
        return correctAnswerCount;
    }

    public int getWrongAnswerCount() {
        return wrongAnswerCount;
    }

    /** The general test's right answer: the current question is used and goes into the history. */
    public void saveProgress() {
        QuizItemDraft question = getCurrentQuestion().question;
        // andThen starts the history insert only after updateUsed completes, and skips it if
        // updateUsed fails. The current question must not be null here.
        database.getQuestionDao().updateUsed(1, question.id)
                .andThen(database.getHistoryDao().insert(new QuizItem(question.id, question.tId, question.question, question.description, 1)))
                .subscribeOn(Schedulers.single()).subscribe();
    }

    /** A wrong answer: the question is kept as a mistake. */
    public void saveQuestionResult(QuizItemDraft question) {
        // Saving the same question twice replaces its stored mistake, because the insert uses
        // INSERT OR REPLACE.
        database.getWrongQuestionDao().insert(mistake(question)).subscribeOn(Schedulers.single()).subscribe();
    }

    /** The mistakes test's right answer: the mistake is removed. */
    public void saveAnswer(QuizItemDraft question) {
        database.getWrongQuestionDao().delete(mistake(question)).subscribeOn(Schedulers.single()).subscribe();
    }

    /** Adds 1 to the theme's right answers. */
    public void incrementCorrect(int themeId) {
        ThemeDao themeDao = database.getThemeDao();
        // The count is read and the new value written in one chain on the single scheduler thread.
        // If the theme does not exist, the read errors and nothing is written.
        themeDao.getTrueCount(themeId).flatMapCompletable(count -> themeDao.updateTrueCount(themeId, count + 1))
                .subscribeOn(Schedulers.single()).subscribe();
    }

    /** Adds 1 to the theme's wrong answers. */
    public void incrementWrong(int themeId) {
        ThemeDao themeDao = database.getThemeDao();
        themeDao.getFalseCount(themeId).flatMapCompletable(count -> themeDao.updateFalseCount(themeId, count + 1))
                .subscribeOn(Schedulers.single()).subscribe();
    }

    private static WrongQuestion mistake(QuizItemDraft question) {
        // Copies the draft's id, tId, question, description and used value unchanged into a new
        // WrongQuestion.
        return new WrongQuestion(question.id, question.tId, question.question, question.description, question.used);
    }
}
