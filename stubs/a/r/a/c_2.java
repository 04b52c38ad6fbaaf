package a.r.a;

import android.content.Context;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper, under its shrunk name: it opens the
 * database file. b_2 is its configuration, a_2 the callback that creates and checks the schema,
 * c_3 the factory that builds it (a.r.a.g.c, over android's SQLiteOpenHelper).
 */
public interface c_2 {
    a.r.a.b_2 getWritableDatabase();

    final class b_2 {
        public final Context context;
        public final String name;
        public final a_2 callback;

        public b_2(Context context, String name, a_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    abstract class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void onCreate(a.r.a.b_2 db);

        public abstract void onOpen(a.r.a.b_2 db);

        public abstract void onUpgrade(a.r.a.b_2 db, int oldVersion, int newVersion);
    }

    interface c_3 {
        c_2 a(b_2 configuration);
    }
}
