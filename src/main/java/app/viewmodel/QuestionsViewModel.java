/*
 * Gets the database once in the constructor and hands out the question DAO's LiveData lists,
 * either by theme id or from the history.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.quiz.dao.QuestionWithAnswers;

import com.ixmera.stateemployeetest.governmentexam.room.TestDatabase;

import java.util.List;

/**
 * Question lists with their answers, for the question list and history screens.
 */
public class QuestionsViewModel extends ViewModel {
    public final TestDatabase database;

    public QuestionsViewModel(Application application) {
        database = TestDatabase.getInstance(application);
    }

    /**
     * Each call goes to the DAO anew; nothing is cached in this view model.
     */
    public LiveData<List<QuestionWithAnswers>> getThemeQuestions(int themeId) {
        return database.getQuestionDao().getQuestionsByTopic(themeId);
    }

    public LiveData<List<QuestionWithAnswers>> getHistoryQuestions() {
        return database.getQuestionDao().getHistory();
    }
}
