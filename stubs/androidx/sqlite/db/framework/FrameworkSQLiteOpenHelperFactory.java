package androidx.sqlite.db.framework;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory (an AAR): builds the open helper
 * over android's SQLiteOpenHelper, which opens the file and calls the callback.
 */
public final class FrameworkSQLiteOpenHelperFactory implements Factory {
    @Override
    public SupportSQLiteOpenHelper create(Configuration configuration) {
        Callback callback = configuration.callback;
        SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new FrameworkSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new FrameworkSQLiteDatabase(db));
            }
        };
        // Wraps the database anew on each call, whereas AndroidX reuses one wrapper per open
        // database.
        return () -> new FrameworkSQLiteDatabase(helper.getWritableDatabase());
    }
}
