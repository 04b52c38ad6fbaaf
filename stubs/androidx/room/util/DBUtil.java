package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Stand-in for Room's DBUtil (an AAR): query(database, query, maybeCopy, signal) runs the query and
 * returns its cursor.
 */
public final class DBUtil {
    public static Cursor query(RoomDatabase database, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        // Ignores maybeCopy and signal, whereas Room may copy the cursor and passes the signal to
        // the query.
        return database.query(query);
    }
}
