package a.r.a;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteDatabase, under its shrunk name: the database the
 * open helper hands to Room's callbacks. a.r.a.g.a_2 is the one implementation.
 */
public interface b_2 {
}
