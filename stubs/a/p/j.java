package a.p;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for Room's RoomDatabase, under the shrunk names the code calls: c() begins, m() marks
 * successful and e() ends a transaction; g() is the invalidation tracker; h the callbacks. The
 * builder a_2 builds the class's generated _Impl. Android's SQLiteDatabase does the work.
 */
public abstract class j {
    public List<b_2> h;

    a.r.a.c_2 openHelper;
    a.p.h tracker;

    public abstract a.p.h d();

    public abstract a.r.a.c_2 a(a.p.a_2 configuration);

    public a.p.h g() {
        return tracker;
    }

    /** The open database; the first call opens the file and starts the tracker on it. */
    public SQLiteDatabase database() {
        SQLiteDatabase database = ((a.r.a.g.a_2) openHelper.getWritableDatabase()).b;
        tracker.start(database);
        return database;
    }

    public void c() {
        database().beginTransaction();
    }

    public void m() {
        database().setTransactionSuccessful();
    }

    public void e() {
        SQLiteDatabase database = database();
        database.endTransaction();
        if (!database.inTransaction()) {
            tracker.refresh(database);
        }
    }

    public Cursor query(a.p.l query) {
        return database().rawQueryWithFactory((db, driver, table, program) -> {
            query.bind(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    public a.r.a.g.f compileStatement(String sql) {
        return new a.r.a.g.f(database().compileStatement(sql));
    }

    /** A callback told of the database's events; b() when its tables are dropped. */
    public abstract static class b_2 {
        public void b() {
        }
    }

    /** Builds the database: p names the asset that the file is copied from when it is missing. */
    public static class a_2<T extends j> {
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public String p;

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public T a() {
            try {
                File file = context.getDatabasePath(name);
                if (p != null && !file.exists()) {
                    file.getParentFile().mkdirs();
                    try (InputStream in = context.getAssets().open(p); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                T database = klass.cast(Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance());
                database.openHelper = database.a(new a.p.a_2(new a.r.a.g.c(), context, name));
                database.tracker = database.d();
                return database;
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build the database " + name, e);
            }
        }
    }
}
