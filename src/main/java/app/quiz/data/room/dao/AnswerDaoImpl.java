package app.quiz.data.room.dao;

import a.p.j;

/**
 * This class implements the {@link app.quiz.data.room.dao.AnswerDao} Class using RoomDatabase
 */
public final class AnswerDaoImpl implements AnswerDao {
    public final j __db;

    public AnswerDaoImpl(j database) {
        __db = database;
    }
}
