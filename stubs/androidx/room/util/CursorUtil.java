package androidx.room.util;

import android.database.Cursor;

/**
 * Stand-in for Room's CursorUtil (an AAR): a column's index in a cursor.
 */
public final class CursorUtil {
    /** The column's index, or -1 when the cursor has no such column. */
    public static int getColumnIndex(Cursor cursor, String column) {
        // Asks the cursor once, whereas Room also tries the backtick-quoted name before giving -1.
        return cursor.getColumnIndex(column);
    }

    /** The column's index; throws when the cursor has no such column. */
    public static int getColumnIndexOrThrow(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
