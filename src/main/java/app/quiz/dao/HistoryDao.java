package app.quiz.dao;

import app.db.model.QuizItem;

import io.reactivex.Completable;

public interface HistoryDao {
    /**
     * Adds the question to the history; a row with the same _id is replaced.
     */
    Completable insert(QuizItem item);
}
