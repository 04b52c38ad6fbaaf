package androidx.sqlite.db;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteDatabase (an AAR): the database the open helper
 * hands to Room's callbacks. FrameworkSQLiteDatabase is the one implementation.
 */
public interface SupportSQLiteDatabase {
}
