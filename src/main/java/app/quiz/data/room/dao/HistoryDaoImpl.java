/*
 * Writes rows into the history table. The constructor prepares one insert adapter bound to the
 * given database. insert returns a Completable that runs that adapter inside a transaction once
 * subscribed, so nothing is written until a caller subscribes.
 */
package app.quiz.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.QuizItem;
import app.quiz.dao.HistoryDao;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

/**
 * Implements HistoryDao with a single write path and no queries.
 */
public final class HistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;

    /**
     * Built once and reused for every insert; it binds a QuizItem's id, tId, question, description
     * and used into the five placeholders.
     */
    public final EntityInsertionAdapter<QuizItem> insertAdapter;

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<QuizItem>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row with an existing _id replace the old row instead
                // of failing. Column order must match bind indexes 1 to 5 below.
                return "INSERT OR REPLACE INTO `history` (`_id`,`t_id`,`question`,`description`,`used`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuizItem quizItem) {
                // The item's own id is bound, so the row takes the key the QuizItem carries.
                statement.bindLong(1, quizItem.id);
                statement.bindLong(2, quizItem.tId);
                // A null question takes the one-argument call rather than passing null to the
                // string overload. Description does the same.
                if (quizItem.getQuestion() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, quizItem.getQuestion());
                }

                if (quizItem.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, quizItem.getDescription());
                }

                statement.bindLong(5, quizItem.used);
            }
        };
    }

    @Override
    public Completable insert(final QuizItem item) {
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    // Runs even when the insert throws, so the call paired with
                    // database.beginTransaction() is never skipped.
                    database.endTransaction();
                }
            }
        });
    }
}
