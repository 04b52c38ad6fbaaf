package a.r.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase, under its shrunk names: field b is
 * android's SQLiteDatabase, which does the work; a(sql) queries it.
 */
public final class a_2 implements a.r.a.b_2 {
    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase database) {
        this.b = database;
    }

    public Cursor a(String sql) {
        return b.rawQuery(sql, null);
    }
}
