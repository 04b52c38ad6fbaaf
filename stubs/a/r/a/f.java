package a.r.a;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteStatement, under its shrunk names: a(index, value)
 * binds a value, a(index) binds null; indexes start at 1.
 */
public interface f {
    void a(int index, long value);

    void a(int index, String value);

    void a(int index);
}
