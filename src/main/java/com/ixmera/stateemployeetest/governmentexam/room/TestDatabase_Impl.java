package com.ixmera.stateemployeetest.governmentexam.room;

import a.p.k;

import android.content.Context;
import android.database.Cursor;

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
 * statements and once in the schema check in e, and the two must agree or opening reports a
 * mismatch.
 */
public final class TestDatabase_Impl extends TestDatabase {

    /**
     * Each DAO is created lazily, at most once per database object. The fields are volatile so the
     * unlocked read in a getter sees a fully constructed DAO.
     */
    public volatile HistoryDao historyDao;
    public volatile QuestionDao questionDao;
    public volatile AnswerDao answerDao;
    public volatile WrongQuestionDao wrongQuestionDao;
    public volatile ThemeDao themeDao;

    @Override
    public a.p.h d() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Names the five tables, with no shadow tables and no views.
        return new a.p.h(this, shadowTables, viewTables, "themes", "questions", "answers", "wrongquestions", "history");
    }

    @Override
    public a.r.a.c_2 a(a.p.a_2 configuration) {
        k openHelper = new k(configuration, new k.a_2(1) {
            // Creates every table with IF NOT EXISTS, so running this over a file that already has
            // the tables does not fail.
            @Override
            public void a(a.r.a.b_2 _db) {
                ((a.r.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`_id` INTEGER NOT NULL, `theme` TEXT, `truecount` INTEGER NOT NULL, `falsecount` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                a.r.a.g.a_2 database = (a.r.a.g.a_2) _db;
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`_id` INTEGER NOT NULL, `q_id` INTEGER NOT NULL, `answer` TEXT, `truth` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // questions, wrongquestions and history have identical columns, but e still checks
                // each of them on its own.
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `wrongquestions` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `history` (`_id` INTEGER NOT NULL, `t_id` INTEGER NOT NULL, `question` TEXT, `description` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same one passed to k below. Change both together.
                database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8db964292baebf057c19d151f1ccb339')");
            }

            // Drops all five tables, then calls b on each entry of h in list order. A null list
            // means there is nothing to notify.
            @Override
            public void b(a.r.a.b_2 _db) {
                ((a.r.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `themes`");
                a.r.a.g.a_2 database = (a.r.a.g.a_2) _db;
                database.b.execSQL("DROP TABLE IF EXISTS `questions`");
                database.b.execSQL("DROP TABLE IF EXISTS `answers`");
                database.b.execSQL("DROP TABLE IF EXISTS `wrongquestions`");
                database.b.execSQL("DROP TABLE IF EXISTS `history`");
                List<a.p.j.b_2> list = TestDatabase_Impl.this.h;
                if (list != null) {
                    // The size is read once, so entries added during the loop are not visited.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TestDatabase_Impl.this.h.get(i).b();
                    }
                }
            }

            // Trigger names are collected and the cursor is closed before any DROP runs, so the
            // schema never changes while the query is still open. Only triggers whose names start
            // with room_fts_content_sync_ are removed, and all others stay.
            @Override
            public void d(a.r.a.b_2 _db) {
                List<String> list = new ArrayList<>();
                a.r.a.g.a_2 database = (a.r.a.g.a_2) _db;
                Cursor cursor = database.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String name : list) {
                    if (name.startsWith("room_fts_content_sync_")) {
                        String sql = AnswerUtils.concat("DROP TRIGGER IF EXISTS ", name);
                        database.b.execSQL(sql);
                    }
                }
            }

            // Does nothing for this database.
            @Override
            public void c(a.r.a.b_2 _db) {
            }

            // Compares each table's columns as found in the file with the expected set, in the
            // order themes, questions, answers, wrongquestions, history. The first mismatch
            // returns false with the table, its entity class and both layouts. It returns true
            // with a null message only when all five match.
            @Override
            public k.b_2 e(a.r.a.b_2 _db) {
                HashMap<String, a.p.t.c_2.a_2> themesColumns = new HashMap<>(4);
                themesColumns.put("_id", new a.p.t.c_2.a_2("_id", "INTEGER", true, 1, null, 1));
                // The boolean follows NOT NULL in the CREATE statements. For example, theme is
                // plain TEXT and gets false, while truecount is NOT NULL and gets true.
                themesColumns.put("theme", new a.p.t.c_2.a_2("theme", "TEXT", false, 0, null, 1));
                themesColumns.put("truecount", new a.p.t.c_2.a_2("truecount", "INTEGER", true, 0, null, 1));
                themesColumns.put("falsecount", new a.p.t.c_2.a_2("falsecount", "INTEGER", true, 0, null, 1));
                a.p.t.c_2 themesExpected = new a.p.t.c_2("themes", themesColumns, new HashSet(0), new HashSet(0));
                a.p.t.c_2 themesFound = a.p.t.c_2.a(_db, "themes");
                if (!themesExpected.equals(themesFound)) {
                    return new k.b_2(false, "themes(com.ixmera.stateemployeetest.governmentexam.room.entity.Theme).\n Expected:\n" + themesExpected + "\n Found:\n" + themesFound);
                }
                HashMap<String, a.p.t.c_2.a_2> questionsColumns = new HashMap<>(5);
                questionsColumns.put("_id", new a.p.t.c_2.a_2("_id", "INTEGER", true, 1, null, 1));
                questionsColumns.put("t_id", new a.p.t.c_2.a_2("t_id", "INTEGER", true, 0, null, 1));
                questionsColumns.put("question", new a.p.t.c_2.a_2("question", "TEXT", false, 0, null, 1));
                questionsColumns.put("description", new a.p.t.c_2.a_2("description", "TEXT", false, 0, null, 1));
                questionsColumns.put("used", new a.p.t.c_2.a_2("used", "INTEGER", true, 0, null, 1));
                a.p.t.c_2 questionsExpected = new a.p.t.c_2("questions", questionsColumns, new HashSet(0), new HashSet(0));
                a.p.t.c_2 questionsFound = a.p.t.c_2.a(_db, "questions");
                if (!questionsExpected.equals(questionsFound)) {
                    return new k.b_2(false, "questions(com.ixmera.stateemployeetest.governmentexam.room.entity.Question).\n Expected:\n" + questionsExpected + "\n Found:\n" + questionsFound);
                }
                HashMap<String, a.p.t.c_2.a_2> answersColumns = new HashMap<>(4);
                answersColumns.put("_id", new a.p.t.c_2.a_2("_id", "INTEGER", true, 1, null, 1));
                answersColumns.put("q_id", new a.p.t.c_2.a_2("q_id", "INTEGER", true, 0, null, 1));
                answersColumns.put("answer", new a.p.t.c_2.a_2("answer", "TEXT", false, 0, null, 1));
                answersColumns.put("truth", new a.p.t.c_2.a_2("truth", "INTEGER", true, 0, null, 1));
                a.p.t.c_2 answersExpected = new a.p.t.c_2("answers", answersColumns, new HashSet(0), new HashSet(0));
                a.p.t.c_2 answersFound = a.p.t.c_2.a(_db, "answers");
                if (!answersExpected.equals(answersFound)) {
                    return new k.b_2(false, "answers(com.ixmera.stateemployeetest.governmentexam.room.entity.Answer).\n Expected:\n" + answersExpected + "\n Found:\n" + answersFound);
                }
                HashMap<String, a.p.t.c_2.a_2> wrongQuestionsColumns = new HashMap<>(5);
                wrongQuestionsColumns.put("_id", new a.p.t.c_2.a_2("_id", "INTEGER", true, 1, null, 1));
                wrongQuestionsColumns.put("t_id", new a.p.t.c_2.a_2("t_id", "INTEGER", true, 0, null, 1));
                wrongQuestionsColumns.put("question", new a.p.t.c_2.a_2("question", "TEXT", false, 0, null, 1));
                wrongQuestionsColumns.put("description", new a.p.t.c_2.a_2("description", "TEXT", false, 0, null, 1));
                wrongQuestionsColumns.put("used", new a.p.t.c_2.a_2("used", "INTEGER", true, 0, null, 1));
                a.p.t.c_2 wrongQuestionsExpected = new a.p.t.c_2("wrongquestions", wrongQuestionsColumns, new HashSet(0), new HashSet(0));
                a.p.t.c_2 wrongQuestionsFound = a.p.t.c_2.a(_db, "wrongquestions");
                if (!wrongQuestionsExpected.equals(wrongQuestionsFound)) {
                    return new k.b_2(false, "wrongquestions(com.ixmera.stateemployeetest.governmentexam.room.entity.WorkOnMistakesQuestion).\n Expected:\n" + wrongQuestionsExpected + "\n Found:\n" + wrongQuestionsFound);
                }
                HashMap<String, a.p.t.c_2.a_2> historyColumns = new HashMap<>(5);
                historyColumns.put("_id", new a.p.t.c_2.a_2("_id", "INTEGER", true, 1, null, 1));
                historyColumns.put("t_id", new a.p.t.c_2.a_2("t_id", "INTEGER", true, 0, null, 1));
                historyColumns.put("question", new a.p.t.c_2.a_2("question", "TEXT", false, 0, null, 1));
                historyColumns.put("description", new a.p.t.c_2.a_2("description", "TEXT", false, 0, null, 1));
                historyColumns.put("used", new a.p.t.c_2.a_2("used", "INTEGER", true, 0, null, 1));
                a.p.t.c_2 historyExpected = new a.p.t.c_2("history", historyColumns, new HashSet(0), new HashSet(0));
                a.p.t.c_2 historyFound = a.p.t.c_2.a(_db, "history");
                if (!historyExpected.equals(historyFound)) {
                    return new k.b_2(false, "history(com.ixmera.stateemployeetest.governmentexam.room.entity.History).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound);
                }
                return new k.b_2(true, null);
            }
        }, "8db964292baebf057c19d151f1ccb339", "74bff881d4dc135d7cf731b07dab0516");
        // The helper is built before the context is checked, so a null context throws here instead
        // of returning a helper.
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            return configuration.a.a(new a.r.a.c_2.b_2(context, name, openHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * The fast path reads the volatile field without locking. All five getters lock on this, so
     * the first creation of one DAO briefly blocks the others.
     */
    @Override
    public ThemeDao getThemeDao() {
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
