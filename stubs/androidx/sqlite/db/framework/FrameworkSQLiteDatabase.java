package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase (an AAR): mDelegate is android's
 * SQLiteDatabase, which does the work; query(sql) queries it.
 */
public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    /**
     * Public here; AndroidX keeps this delegate private.
     */
    public final SQLiteDatabase mDelegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.mDelegate = database;
    }

    public Cursor query(String sql) {
        return mDelegate.rawQuery(sql, null);
    }
}
