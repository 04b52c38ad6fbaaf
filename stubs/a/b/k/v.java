package a.b.k;

import android.database.Cursor;

/**
 * Stand-in for Room's CursorUtil, under its shrunk name: a column's index in a cursor.
 */
public final class v {
    /** The column's index, or -1 when the cursor has no such column. */
    public static int a(Cursor cursor, String column) {
        return cursor.getColumnIndex(column);
    }

    /** The column's index; throws when the cursor has no such column. */
    public static int b(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
