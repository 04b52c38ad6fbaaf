/*
 * Writes to the wrongquestions table. The constructor prepares a keyed insert and a delete by _id
 * once; insert and delete each wrap one of them in a Completable that opens a transaction when
 * subscribed. Nothing touches the database until a caller subscribes. The transaction commits only
 * if the statement returns without throwing.
 */
package app.quiz.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.db.model.WrongQuestion;

import io.reactivex.Completable;

/**
 * This class implements the {@link app.quiz.dao.WrongQuestionDao} Class using RoomDatabase
 */
public final class WrongQuestionDaoImpl implements WrongQuestionDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<WrongQuestion> insertAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public WrongQuestionDaoImpl(RoomDatabase database) {
        __db = database;
        this.insertAdapter = new EntityInsertionAdapter<WrongQuestion>(database) {
            @Override
            public String createQuery() {
                // Re-adding a mistake whose _id is already stored replaces the stored row.
                return "INSERT OR REPLACE INTO `wrongquestions` (`_id`,`t_id`,`question`,`description`,`used`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WrongQuestion wrongQuestion) {
                statement.bindLong(1, wrongQuestion.id);
                statement.bindLong(2, wrongQuestion.tId);
                // A null question or description is bound as SQL NULL through bindNull.
                if (wrongQuestion.getQuestion() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, wrongQuestion.getQuestion());
                }
                if (wrongQuestion.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, wrongQuestion.getDescription());
                }
                statement.bindLong(5, wrongQuestion.used);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wrongquestions` WHERE `_id` = ?";
            }
        };
    }

    @Override
    public Completable insert(final WrongQuestion wrongQuestion) {
        return Completable.fromCallable(() -> {
            __db.beginTransaction();
            try {
                // setTransactionSuccessful runs only if the insert did not throw. endTransaction
                // in finally then commits the insert, or rolls it back after a failure.
                insertAdapter.insert(wrongQuestion);
                __db.setTransactionSuccessful();
                return null;
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Completable delete(final WrongQuestion wrongQuestion) {
        return Completable.fromCallable(() -> {
            // Only the id is bound, so the WrongQuestion's other fields are ignored. An id with no
            // row deletes nothing and the Completable still completes.
            final SupportSQLiteStatement acquire = deleteStatement.acquire();
            acquire.bindLong(1, wrongQuestion.getId());
            __db.beginTransaction();
            try {
                ((FrameworkSQLiteStatement) acquire).executeUpdateDelete();
                __db.setTransactionSuccessful();
                return null;
            } finally {
                __db.endTransaction();
                // The statement is released after endTransaction, even when the update threw, so
                // the shared statement is free for the next delete.
                deleteStatement.release(acquire);
            }
        });
    }
}
