package app.quiz.dao;

import a.p.d;
import a.p.j;
import a.p.q;
import a.r.a.f;

import app.db.model.WrongQuestion;

import io.reactivex.Completable;

/**
 * This class implements the {@link app.quiz.dao.WrongQuestionDao} Class using RoomDatabase
 */
public final class WrongQuestionDaoImpl implements WrongQuestionDao {
    public final j __db;

    public final d<WrongQuestion> insertAdapter;

    public final q deleteStatement;

    public WrongQuestionDaoImpl(j database) {
        __db = database;
        this.insertAdapter = new d<WrongQuestion>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `wrongquestions` (`_id`,`t_id`,`question`,`description`,`used`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(f statement, WrongQuestion wrongQuestion) {
                statement.a(1, wrongQuestion.id);
                statement.a(2, wrongQuestion.tId);
                if (wrongQuestion.getQuestion() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, wrongQuestion.getQuestion());
                }
                if (wrongQuestion.getDescription() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, wrongQuestion.getDescription());
                }
                statement.a(5, wrongQuestion.used);
            }
        };
        this.deleteStatement = new q(database) {
            @Override
            public String c() {
                return "DELETE FROM `wrongquestions` WHERE `_id` = ?";
            }
        };
    }

    @Override
    public Completable insert(final WrongQuestion wrongQuestion) {
        return Completable.fromCallable(() -> {
            __db.c();
            try {
                insertAdapter.a(wrongQuestion);
                __db.m();
                return null;
            } finally {
                __db.e();
            }
        });
    }

    @Override
    public Completable delete(final WrongQuestion wrongQuestion) {
        return Completable.fromCallable(() -> {
            final f acquire = deleteStatement.a();
            acquire.a(1, wrongQuestion.getId());
            __db.c();
            try {
                ((a.r.a.g.f) acquire).a();
                __db.m();
                return null;
            } finally {
                __db.e();
                deleteStatement.a(acquire);
            }
        });
    }
}
