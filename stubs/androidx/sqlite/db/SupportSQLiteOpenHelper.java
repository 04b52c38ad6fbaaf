package androidx.sqlite.db;

import android.content.Context;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper (an AAR): it opens the database file.
 * Configuration is its configuration, Callback the callback that creates and checks the schema,
 * Factory the factory that builds it (FrameworkSQLiteOpenHelperFactory, over android's
 * SQLiteOpenHelper).
 */
public interface SupportSQLiteOpenHelper {
    SupportSQLiteDatabase getWritableDatabase();

    final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /**
     * Lacks onConfigure, onDowngrade and onCorruption, which the AndroidX Callback also has.
     */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);
    }

    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
