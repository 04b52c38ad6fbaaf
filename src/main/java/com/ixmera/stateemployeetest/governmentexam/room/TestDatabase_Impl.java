/*
 * Concrete Room database for the five quiz tables. createOpenHelper wraps a Delegate that creates,
 * drops, pre-migrates and validates those tables. It passes the Delegate to RoomOpenHelper along
 * with identity hashes, and then builds the platform helper through the configuration's factory.
 * createInvalidationTracker names the same five tables, so change notifications cover each of
 * them. Each DAO getter lazily creates one implementation bound to this database, using
 * double-checked locking on the instance; the cached DAO fields are read outside the lock.
 */
package com.ixmera.stateemployeetest.governmentexam.room;
import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.quiz.data.room.dao.AnswerDao;
import app.quiz.data.room.dao.AnswerDaoImpl;
import app.quiz.dao.HistoryDao;
import app.quiz.data.room.dao.HistoryDaoImpl;
import app.quiz.dao.QuestionDao;
import app.quiz.dao.QuestionDaoImpl;
import app.quiz.dao.ThemeDao;
import app.quiz.data.room.dao.ThemeDaoImpl;
import app.quiz.dao.WrongQuestionDao;
import app.quiz.dao.WrongQuestionDaoImpl;

import app.util.AnswerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Concrete database with five tables. The table layout is written twice, once in the CREATE
 * statements and once in the schema check in onValidateSchema, and the two must agree or opening
 * reports a mismatch.
 */
public final class TestDatabase_Impl extends TestDatabase {

    /**
     * Each DAO field starts null and is set once by its getter. Volatile lets the unlocked fast
     * path see a DAO published by another thread.
     */
    public volatile HistoryDao historyDao;
    public volatile QuestionDao questionDao;
    public volatile AnswerDao answerDao;
    public volatile WrongQuestionDao wrongQuestionDao;
    public volatile ThemeDao themeDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty shadow-table and view maps mean only the five base tables listed below are
        // tracked for invalidation.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "themes", "questions", "answers", "wrongquestions", "history");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version that this table layout describes.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new Delegate(1) {
            // Every CREATE uses IF NOT EXISTS, so a table that already exists keeps its rows and
            // columns. Statements go straight to the framework SQLite database through mDelegate.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                ((FrameworkSQLiteDatabase) _db).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`_id` INTEGER NOT NULL, `theme` TEXT, `truecount` INTEGER NOT NULL, `falsecount` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // The cast is made once here, after the first statement cast inline.
                FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) _db;
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`_id` INTEGER NOT NULL, `q_id` INTEGER NOT NULL, `answer` TEXT, `truth` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // questions, wrongquestions and history have identical columns, but
                // onValidateSchema still checks each of them on its own.
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `wrongquestions` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `history` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // room_master_table keeps the identity hash in the single row with id 42. INSERT
                // OR REPLACE overwrites that row instead of adding another.
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same one passed to RoomOpenHelper below. Change both
                // together.
                database.mDelegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8db964292baebf057c19d151f1ccb339')");
            }

            // Drops all five tables, then calls onDestructiveMigration on each entry of mCallbacks
            // in list order. A null list means there is nothing to notify.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                ((FrameworkSQLiteDatabase) _db).mDelegate.execSQL("DROP TABLE IF EXISTS `themes`");
                // The same cast as in createAllTables; the order in which the five tables are
                // dropped does not matter because none has a foreign key.
                FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) _db;
                database.mDelegate.execSQL("DROP TABLE IF EXISTS `questions`");
                database.mDelegate.execSQL("DROP TABLE IF EXISTS `answers`");
                database.mDelegate.execSQL("DROP TABLE IF EXISTS `wrongquestions`");
                database.mDelegate.execSQL("DROP TABLE IF EXISTS `history`");
                // The list is read from the enclosing database instance, so the listeners
                // registered on it hear about the wipe after all tables are gone.
                List<Callback> list = TestDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TestDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration();
                    }
                }
            }

            // Collects every trigger name first, then drops only those whose names start with
            // "room_fts_content_sync_". For example, with triggers
            // "room_fts_content_sync_x_BEFORE_UPDATE" and "audit_log", only the first is dropped.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                List<String> list = new ArrayList<>();
                FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) _db;
                // Reading all names into a list before any DROP means the cursor is closed before
                // the schema changes.
                Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                } finally {
                    // The finally block closes the cursor even if reading a row throws.
                    cursor.close();
                }
                for (String name : list) {
                    if (name.startsWith("room_fts_content_sync_")) {
                        String sql = AnswerUtils.concat("DROP TRIGGER IF EXISTS ", name);
                        database.mDelegate.execSQL(sql);
                    }
                }
            }

            // No per-open setup is needed, so every open leaves the database as it is.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each table, compares it with the one read from the
            // live database, and returns at the first mismatch. Tables are checked in the order
            // themes, questions, answers, wrongquestions, history. If both questions and history
            // differ, only questions is reported.
            @Override
            public ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, Column> themesColumns = new HashMap<>(4);
                // In each Column, true means NOT NULL, and the fourth value is the primary-key
                // position. _id is position 1 and every other column is 0, matching PRIMARY
                // KEY(`_id`) in the CREATE statement.
                themesColumns.put("_id", new Column("_id", "INTEGER", true, 1, null, 1));
                // theme is TEXT without NOT NULL in createAllTables, so it is declared nullable
                // here.
                themesColumns.put("theme", new Column("theme", "TEXT", false, 0, null, 1));
                themesColumns.put("truecount", new Column("truecount", "INTEGER", true, 0, null, 1));
                themesColumns.put("falsecount", new Column("falsecount", "INTEGER", true, 0, null, 1));
                // The two empty sets declare no foreign keys and no indices, so a live table
                // carrying either would not equal this expectation.
                TableInfo themesExpected = new TableInfo("themes", themesColumns, new HashSet(0), new HashSet(0));
                TableInfo themesFound = TableInfo.read(_db, "themes");
                if (!themesExpected.equals(themesFound)) {
                    // The message names the table, the entity class and both layouts, so a
                    // mismatch shows exactly which columns differ.
                    return new ValidationResult(false, "themes(com.ixmera.stateemployeetest.governmentexam.room.entity.Theme).\n Expected:\n" + themesExpected + "\n Found:\n" + themesFound);
                }
                // questions has one more column than themes: _id, t_id, question, description and
                // used. The map is sized to 5 for that reason.
                HashMap<String, Column> questionsColumns = new HashMap<>(5);
                questionsColumns.put("_id", new Column("_id", "INTEGER", true, 1, null, 1));
                questionsColumns.put("t_id", new Column("t_id", "INTEGER", true, 0, null, 1));
                questionsColumns.put("question", new Column("question", "TEXT", false, 0, null, 1));
                questionsColumns.put("description", new Column("description", "TEXT", false, 0, null, 1));
                questionsColumns.put("used", new Column("used", "INTEGER", true, 0, null, 1));
                TableInfo questionsExpected = new TableInfo("questions", questionsColumns, new HashSet(0), new HashSet(0));
                TableInfo questionsFound = TableInfo.read(_db, "questions");
                if (!questionsExpected.equals(questionsFound)) {
                    return new ValidationResult(false, "questions(com.ixmera.stateemployeetest.governmentexam.room.entity.Question).\n Expected:\n" + questionsExpected + "\n Found:\n" + questionsFound);
                }
                // answers links to a question through q_id and stores truth as a NOT NULL integer.
                HashMap<String, Column> answersColumns = new HashMap<>(4);
                answersColumns.put("_id", new Column("_id", "INTEGER", true, 1, null, 1));
                answersColumns.put("q_id", new Column("q_id", "INTEGER", true, 0, null, 1));
                answersColumns.put("answer", new Column("answer", "TEXT", false, 0, null, 1));
                answersColumns.put("truth", new Column("truth", "INTEGER", true, 0, null, 1));
                TableInfo answersExpected = new TableInfo("answers", answersColumns, new HashSet(0), new HashSet(0));
                TableInfo answersFound = TableInfo.read(_db, "answers");
                if (!answersExpected.equals(answersFound)) {
                    return new ValidationResult(false, "answers(com.ixmera.stateemployeetest.governmentexam.room.entity.Answer).\n Expected:\n" + answersExpected + "\n Found:\n" + answersFound);
                }
                // wrongquestions is checked column by column, just like questions, even though its
                // layout is the same.
                HashMap<String, Column> wrongQuestionsColumns = new HashMap<>(5);
                wrongQuestionsColumns.put("_id", new Column("_id", "INTEGER", true, 1, null, 1));
                wrongQuestionsColumns.put("t_id", new Column("t_id", "INTEGER", true, 0, null, 1));
                wrongQuestionsColumns.put("question", new Column("question", "TEXT", false, 0, null, 1));
                wrongQuestionsColumns.put("description", new Column("description", "TEXT", false, 0, null, 1));
                wrongQuestionsColumns.put("used", new Column("used", "INTEGER", true, 0, null, 1));
                TableInfo wrongQuestionsExpected = new TableInfo("wrongquestions", wrongQuestionsColumns, new HashSet(0), new HashSet(0));
                TableInfo wrongQuestionsFound = TableInfo.read(_db, "wrongquestions");
                if (!wrongQuestionsExpected.equals(wrongQuestionsFound)) {
                    return new ValidationResult(false, "wrongquestions(com.ixmera.stateemployeetest.governmentexam.room.entity.WorkOnMistakesQuestion).\n Expected:\n" + wrongQuestionsExpected + "\n Found:\n" + wrongQuestionsFound);
                }
                // history repeats the same five columns once more; any drift here fails validation
                // on its own.
                HashMap<String, Column> historyColumns = new HashMap<>(5);
                historyColumns.put("_id", new Column("_id", "INTEGER", true, 1, null, 1));
                historyColumns.put("t_id", new Column("t_id", "INTEGER", true, 0, null, 1));
                historyColumns.put("question", new Column("question", "TEXT", false, 0, null, 1));
                historyColumns.put("description", new Column("description", "TEXT", false, 0, null, 1));
                historyColumns.put("used", new Column("used", "INTEGER", true, 0, null, 1));
                TableInfo historyExpected = new TableInfo("history", historyColumns, new HashSet(0), new HashSet(0));
                TableInfo historyFound = TableInfo.read(_db, "history");
                if (!historyExpected.equals(historyFound)) {
                    return new ValidationResult(false, "history(com.ixmera.stateemployeetest.governmentexam.room.entity.History).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound);
                }
                // The schema is valid only when all five tables have matched.
                return new ValidationResult(true, null);
            }
        }, "8db964292baebf057c19d151f1ccb339", "74bff881d4dc135d7cf731b07dab0516");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context throws IllegalArgumentException. Otherwise the factory wraps openHelper
        // as the callback under the configured name.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(new Configuration(context, name, openHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public ThemeDao getThemeDao() {
        // On the fast path, an existing DAO is returned without locking. On first use, the null
        // check is repeated inside synchronized (this), so two racing threads create only one
        // ThemeDaoImpl. The value read under the lock is returned.
        ThemeDao dao;
        if (this.themeDao != null) {
            return this.themeDao;
        }
        synchronized (this) {
            if (this.themeDao == null) {
                this.themeDao = new ThemeDaoImpl(this);
            }
            dao = this.themeDao;
        }
        return dao;
    }

    @Override
    public QuestionDao getQuestionDao() {
        // Follows the same lazy, double-checked pattern as getThemeDao, with one QuestionDaoImpl
        // per database instance.
        QuestionDao dao;
        if (this.questionDao != null) {
            return this.questionDao;
        }
        synchronized (this) {
            if (this.questionDao == null) {
                this.questionDao = new QuestionDaoImpl(this);
            }
            dao = this.questionDao;
        }
        return dao;
    }

    @Override
    public AnswerDao getAnswerDao() {
        // Uses the same pattern, so every caller gets the same AnswerDaoImpl bound to this
        // database.
        AnswerDao dao;
        if (this.answerDao != null) {
            return this.answerDao;
        }
        synchronized (this) {
            if (this.answerDao == null) {
                this.answerDao = new AnswerDaoImpl(this);
            }
            dao = this.answerDao;
        }
        return dao;
    }

    @Override
    public HistoryDao getHistoryDao() {
        // Uses the same pattern. The volatile field is rechecked under the lock before creating
        // HistoryDaoImpl.
        HistoryDao dao;
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new HistoryDaoImpl(this);
            }
            dao = this.historyDao;
        }
        return dao;
    }

    @Override
    public WrongQuestionDao getWrongQuestionDao() {
        // This last getter follows the same pattern. Once set, wrongQuestionDao is never replaced.
        WrongQuestionDao dao;
        if (this.wrongQuestionDao != null) {
            return this.wrongQuestionDao;
        }
        synchronized (this) {
            if (this.wrongQuestionDao == null) {
                this.wrongQuestionDao = new WrongQuestionDaoImpl(this);
            }
            dao = this.wrongQuestionDao;
        }
        return dao;
    }
}
