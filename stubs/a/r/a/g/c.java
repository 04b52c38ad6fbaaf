package a.r.a.g;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import a.r.a.c_2;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory: builds the open helper over
 * android's SQLiteOpenHelper, which opens the file and calls the callback.
 */
public final class c implements c_2.c_3 {
    @Override
    public c_2 a(c_2.b_2 configuration) {
        c_2.a_2 callback = configuration.callback;
        SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new a_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new a_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new a_2(db));
            }
        };
        return () -> new a_2(helper.getWritableDatabase());
    }
}
