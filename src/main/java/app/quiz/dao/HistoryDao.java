package app.quiz.dao;

import app.db.model.QuizItem;

import c.a.a_2;

public interface HistoryDao {
    /**
     * Adds the question to the history; a row with the same _id is replaced.
     */
    a_2 insert(QuizItem item);
}
