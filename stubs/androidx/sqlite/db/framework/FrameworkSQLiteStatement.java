package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteStatement (an AAR): it binds to android's
 * SQLiteStatement, and executeUpdateDelete() runs it.
 */
public final class FrameworkSQLiteStatement implements SupportSQLiteStatement {
    /**
     * Public here but private in AndroidX, which also offers execute, executeInsert and the simple
     * queries.
     */
    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    /** Runs the statement and returns the number of rows it changed. */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
