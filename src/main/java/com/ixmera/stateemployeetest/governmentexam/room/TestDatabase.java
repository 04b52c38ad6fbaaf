/*
 * Opens one shared Room database named "state_employee", seeded from a packaged asset file, and
 * declares five DAO getters that the concrete subclass supplies. getInstance uses double-checked
 * locking on the class with a volatile field. Concurrent first callers therefore build exactly one
 * instance, and later calls return it without taking the lock.
 */
package com.ixmera.stateemployeetest.governmentexam.room;
import android.content.Context;

import androidx.room.RoomDatabase.Builder;
import androidx.room.RoomDatabase;

import app.quiz.data.room.dao.AnswerDao;
import app.quiz.dao.HistoryDao;
import app.quiz.dao.QuestionDao;
import app.quiz.dao.ThemeDao;
import app.quiz.dao.WrongQuestionDao;

public abstract class TestDatabase extends RoomDatabase {
    /**
     * Stays null until the first getInstance call finishes. Volatile so the unlocked read in
     * getInstance sees a fully built instance.
     */
    public static volatile TestDatabase INSTANCE;

    public static TestDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TestDatabase.class) {
                if (INSTANCE == null) {
                    // The application context lives as long as the process, so the cached instance
                    // keeps no shorter-lived context alive.
                    Context applicationContext = context.getApplicationContext();
                    String databaseName = "state_employee";
                    if (databaseName.trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    // The builder is set up before build(), so the asset copy happens when the
                    // database file is first created.
                    Builder builder = new Builder<>(applicationContext, TestDatabase.class, databaseName);
                    // asset path of the prepackaged database
                    builder.mCopyFromAssetPath = "databases/state_employee.db";
                    INSTANCE = (TestDatabase) builder.build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract ThemeDao getThemeDao();
    public abstract QuestionDao getQuestionDao();
    public abstract AnswerDao getAnswerDao();
    public abstract HistoryDao getHistoryDao();
    public abstract WrongQuestionDao getWrongQuestionDao();
}
