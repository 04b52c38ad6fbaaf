package a.p.t;

import android.database.Cursor;
import android.os.CancellationSignal;

/**
 * Stand-in for Room's DBUtil, under its shrunk name: a(database, query, maybeCopy, signal) runs the
 * query and returns its cursor.
 */
public final class b_2 {
    public static Cursor a(a.p.j database, a.p.l query, boolean maybeCopy, CancellationSignal signal) {
        return database.query(query);
    }
}
