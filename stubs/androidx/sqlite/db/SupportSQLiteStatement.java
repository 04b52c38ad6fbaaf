package androidx.sqlite.db;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteStatement (an AAR): bindLong and bindString bind a
 * value, bindNull binds null; indexes start at 1.
 */
public interface SupportSQLiteStatement {
    /**
     * The AndroidX interface also has execute, executeInsert and bindDouble.
     */
    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindNull(int index);
}
