/*
 * Holds the RoomDatabase it was given and nothing more, since AnswerDao declares no methods.
 */
package app.quiz.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * This class implements the {@link app.quiz.data.room.dao.AnswerDao} Class using RoomDatabase
 */
public final class AnswerDaoImpl implements AnswerDao {
    public final RoomDatabase __db;

    public AnswerDaoImpl(RoomDatabase database) {
        __db = database;
    }
}
