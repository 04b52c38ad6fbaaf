package app.quiz.data.room.dao;

import a.b.k.v;
import a.p.d;
import a.p.j;
import a.p.l;
import a.p.q;
import a.r.a.f;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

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
    public final j __db;

    public final d<Theme> insertAdapter;

    public final q deleteAllStatement;

    public final q updateTrueCountStatement;

    public final q updateFalseCountStatement;

    public ThemeDaoImpl(j database) {
        __db = database;
        this.insertAdapter = new d<Theme>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `themes` (`_id`,`theme`,`truecount`,`falsecount`) VALUES (?,?,?,?)";
            }

            @Override
            public void a(f statement, Theme theme) {
                statement.a(1, theme.id);
                if (theme.theme == null) {
                    statement.a(2);
                } else {
                    statement.a(2, theme.theme);
                }
                statement.a(3, theme.trueCount);
                statement.a(4, theme.falseCount);
            }
        };
        this.deleteAllStatement = new q(database) {
            @Override
            public String c() {
                return "DELETE FROM themes";
            }
        };
        this.updateTrueCountStatement = new q(database) {
            @Override
            public String c() {
                return "UPDATE themes SET truecount = ? WHERE _id == ?";
            }
        };
        this.updateFalseCountStatement = new q(database) {
            @Override
            public String c() {
                return "UPDATE themes SET falsecount = ? WHERE _id == ?";
            }
        };
    }

    @Override
    public void add(Theme theme) {
        __db.c();
        try {
            insertAdapter.a(theme);
            __db.m();
        } finally {
            __db.e();
        }
    }

    @Override
    public void deleteAll() {
        final f acquire = deleteAllStatement.a();
        __db.c();
        try {
            ((a.r.a.g.f) acquire).a();
            __db.m();
        } finally {
            __db.e();
            deleteAllStatement.a(acquire);
        }
    }

    @Override
    public LiveData<List<Theme>> getAllThemes() {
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
        final l _statement = l.a(_sql, 0);
        return __db.g().a(new String[]{"themes"}, false, () -> {
            final Cursor _cursor = a.p.t.b_2.a(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = v.b(_cursor, "_id");
                final int _cursorIndexOfTheme = v.b(_cursor, "theme");
                final int _cursorIndexOfTrueCount = v.b(_cursor, "truecount");
                final int _cursorIndexOfFalseCount = v.b(_cursor, "falsecount");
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

    public final Completable updateCount(q statement, int _id, int count) {
        return Completable.fromCallable(() -> {
            final f acquire = statement.a();
            acquire.a(1, count);
            acquire.a(2, _id);
            __db.c();
            try {
                ((a.r.a.g.f) acquire).a();
                __db.m();
                return null;
            } finally {
                __db.e();
                statement.a(acquire);
            }
        });
    }

    /**
     * A Single of the one count the query finds; it fails when no theme has that _id.
     */
    public final Single<Integer> readCount(String _sql, int _id) {
        final l _statement = l.a(_sql, 1);
        _statement.a(1, _id);
        return Single.fromCallable(() -> {
            final Cursor _cursor = a.p.t.b_2.a(__db, _statement, false, null);
            try {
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
