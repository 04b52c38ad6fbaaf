package a.r.a.g;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteStatement, under its shrunk names: it binds to
 * android's SQLiteStatement, and a() runs it.
 */
public final class f implements a.r.a.f {
    public final SQLiteStatement statement;

    public f(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void a(int index) {
        statement.bindNull(index);
    }

    /** Runs the statement and returns the number of rows it changed. */
    public int a() {
        return statement.executeUpdateDelete();
    }
}
