/*
 * Backs the themes table. The constructor prepares an insert adapter and three shared statements,
 * the write methods run them inside transactions, and the read methods map rows to Theme objects.
 * add and deleteAll run at once on the caller's thread. The count updates and count reads return a
 * Completable or a Single that does nothing until subscribed. QuizViewModel adds one to a count by
 * chaining a count read with the matching update.
 */
package app.quiz.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.db.model.Theme;
import app.quiz.dao.ThemeDao;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the {@link app.quiz.dao.ThemeDao} Class using RoomDatabase
 */
public final class ThemeDaoImpl implements ThemeDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Theme> insertAdapter;

    /**
     * Each shared statement is acquired before use and released afterwards, so one compiled
     * statement serves repeated calls.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement updateTrueCountStatement;

    public final SharedSQLiteStatement updateFalseCountStatement;

    public ThemeDaoImpl(RoomDatabase database) {
        __db = database;
        this.insertAdapter = new EntityInsertionAdapter<Theme>(database) {
            @Override
            public String createQuery() {
                // Adding a theme whose _id already exists overwrites its name and both of its
                // counts.
                return "INSERT OR REPLACE INTO `themes` (`_id`,`theme`,`truecount`,`falsecount`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Theme theme) {
                statement.bindLong(1, theme.id);
                if (theme.theme == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, theme.theme);
                }
                statement.bindLong(3, theme.trueCount);
                statement.bindLong(4, theme.falseCount);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM themes";
            }
        };
        this.updateTrueCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE themes SET truecount = ? WHERE _id == ?";
            }
        };
        this.updateFalseCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE themes SET falsecount = ? WHERE _id == ?";
            }
        };
    }

    @Override
    public void add(Theme theme) {
        // Runs synchronously on the calling thread; the transaction commits only if the insert did
        // not throw.
        __db.beginTransaction();
        try {
            insertAdapter.insert(theme);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Runs synchronously. After it, every LiveData from observeThemes recomputes to an empty
        // list.
        final SupportSQLiteStatement acquire = deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            ((FrameworkSQLiteStatement) acquire).executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteAllStatement.release(acquire);
        }
    }

    @Override
    public LiveData<List<Theme>> getAllThemes() {
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        return observeThemes("SELECT * from themes ");
    }

    @Override
    public LiveData<List<Theme>> getThemesOrderedByTrueCount() {
        return observeThemes("SELECT * from themes ORDER BY truecount DESC");
    }

    @Override
    public LiveData<List<Theme>> getThemesOrderedByFalseCount() {
        return observeThemes("SELECT * from themes ORDER BY falsecount DESC");
    }

    @Override
    public Completable updateTrueCount(int _id, int truecount) {
        // This sets the count outright rather than adding to it; the caller supplies the new
        // total.
        return updateCount(updateTrueCountStatement, _id, truecount);
    }

    @Override
    public Single<Integer> getTrueCount(int _id) {
        return readCount("SELECT truecount from themes WHERE _id == ?", _id);
    }

    @Override
    public Completable updateFalseCount(int _id, int falsecount) {
        return updateCount(updateFalseCountStatement, _id, falsecount);
    }

    @Override
    public Single<Integer> getFalseCount(int _id) {
        return readCount("SELECT falsecount from themes WHERE _id == ?", _id);
    }

    /**
     * The rows of a theme query, read again after each write to themes.
     */
    public final LiveData<List<Theme>> observeThemes(String _sql) {
        // The query is acquired once with no arguments and reused every time the LiveData
        // recomputes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Because the themes table is watched, any insert, update or delete there reruns the block
        // below. The false argument means the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"themes"}, false, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Columns are found by name, so the order of SELECT * does not matter; a missing
                // column throws.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
                final int _cursorIndexOfTrueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "truecount");
                final int _cursorIndexOfFalseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "falsecount");
                final List<Theme> _result = new ArrayList<Theme>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new Theme(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTheme),
                            _cursor.getInt(_cursorIndexOfTrueCount), _cursor.getInt(_cursorIndexOfFalseCount)));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    public final Completable updateCount(SharedSQLiteStatement statement, int _id, int count) {
        return Completable.fromCallable(() -> {
            final SupportSQLiteStatement acquire = statement.acquire();
            // Index 1 is the SET value and index 2 is the WHERE _id, matching the placeholder
            // order in both update statements. An _id with no row changes nothing and still
            // completes.
            acquire.bindLong(1, count);
            acquire.bindLong(2, _id);
            __db.beginTransaction();
            try {
                ((FrameworkSQLiteStatement) acquire).executeUpdateDelete();
                __db.setTransactionSuccessful();
                return null;
            } finally {
                __db.endTransaction();
                // Released after the transaction ends, even on failure, so the shared statement is
                // free for the next update.
                statement.release(acquire);
            }
        });
    }

    /**
     * A Single of the one count the query finds; it fails when no theme has that _id.
     */
    public final Single<Integer> readCount(String _sql, int _id) {
        // The query is acquired and bound when readCount is called, not when the Single runs, so
        // every subscription reuses this one query with the same _id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, _id);
        return Single.fromCallable(() -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // A missing row and a NULL count both throw, and Single.fromCallable turns the
                // throw into the Single's error. For example, getTrueCount(99) with no theme 99
                // errors instead of emitting 0.
                if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                    throw new IllegalStateException("Query returned empty result set: " + _sql);
                }
                return _cursor.getInt(0);
            } finally {
                _cursor.close();
            }
        });
    }
}
