package androidx.room;

import android.database.sqlite.SQLiteProgram;

/**
 * Stand-in for Room's RoomSQLiteQuery (an AAR): a query with its bound arguments, indexes starting
 * at 1.
 */
public final class RoomSQLiteQuery {
    public final String sql;
    private final Object[] arguments;

    private RoomSQLiteQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount];
    }

    /**
     * Makes a new query on each call, whereas Room takes released queries back from a shared pool.
     */
    public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
        return new RoomSQLiteQuery(sql, argumentCount);
    }

    public void bindLong(int index, long value) {
        arguments[index - 1] = value;
    }

    public void bindString(int index, String value) {
        arguments[index - 1] = value;
    }

    /** Releases the query; it holds nothing but its arguments, so there is nothing to free. */
    public void release() {
    }

    void bind(SQLiteProgram program) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] instanceof Long) {
                program.bindLong(i + 1, (Long) arguments[i]);
            } else if (arguments[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, (String) arguments[i]);
            }
        }
    }
}
