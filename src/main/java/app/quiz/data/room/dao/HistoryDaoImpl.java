package app.quiz.data.room.dao;

import a.p.d;
import a.p.j;
import a.r.a.f;

import app.db.model.QuizItem;
import app.quiz.dao.HistoryDao;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

public final class HistoryDaoImpl implements HistoryDao {
    public final j database;

    public final d<QuizItem> insertAdapter;

    public HistoryDaoImpl(j database) {
        this.database = database;
        this.insertAdapter = new d<QuizItem>(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE makes a row with an existing _id replace the old row instead
                // of failing. Column order must match bind indexes 1 to 5 below.
                return "INSERT OR REPLACE INTO `history` (`_id`,`t_id`,`question`,`description`,`used`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(f statement, QuizItem quizItem) {
                statement.a(1, quizItem.id);
                statement.a(2, quizItem.tId);
                // A null question takes the one-argument call rather than passing null to the
                // string overload. Description does the same.
                if (quizItem.getQuestion() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, quizItem.getQuestion());
                }

                if (quizItem.getDescription() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, quizItem.getDescription());
                }

                statement.a(5, quizItem.used);
            }
        };
    }

    @Override
    public Completable insert(final QuizItem item) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                database.c();
                try {
                    insertAdapter.a(item);
                    database.m();
                    return null;
                } finally {
                    // Runs even when the insert throws, so the call paired with database.c() is
                    // never skipped.
                    database.e();
                }
            }
        });
    }
}
