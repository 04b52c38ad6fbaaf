package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for Room's RoomDatabase (an AAR): beginTransaction, setTransactionSuccessful and
 * endTransaction; getInvalidationTracker; mCallbacks the callbacks. The Builder builds the class's
 * generated _Impl. Android's SQLiteDatabase does the work.
 */
public abstract class RoomDatabase {
    public List<Callback> mCallbacks;

    SupportSQLiteOpenHelper openHelper;
    InvalidationTracker tracker;

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public InvalidationTracker getInvalidationTracker() {
        return tracker;
    }

    /** The open database; the first call opens the file and starts the tracker on it. */
    public SQLiteDatabase database() {
        // Has no main-thread check, unlike Room, which throws IllegalStateException on main-thread
        // access unless allowMainThreadQueries was set.
        SQLiteDatabase database = ((FrameworkSQLiteDatabase) openHelper.getWritableDatabase()).mDelegate;
        tracker.start(database);
        return database;
    }

    public void beginTransaction() {
        database().beginTransaction();
    }

    public void setTransactionSuccessful() {
        database().setTransactionSuccessful();
    }

    public void endTransaction() {
        SQLiteDatabase database = database();
        database.endTransaction();
        if (!database.inTransaction()) {
            // Refreshes at once on the calling thread, whereas Room schedules the refresh on a
            // background executor.
            tracker.refresh(database);
        }
    }

    public Cursor query(RoomSQLiteQuery query) {
        return database().rawQueryWithFactory((db, driver, table, program) -> {
            query.bind(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    public FrameworkSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(database().compileStatement(sql));
    }

    /** A callback told of the database's events; onDestructiveMigration() when its tables are dropped. */
    public abstract static class Callback {
        /**
         * Room's Callback also has onCreate and onOpen, and this stub never calls any callback in
         * mCallbacks.
         */
        public void onDestructiveMigration() {
        }
    }

    /** Builds the database: mCopyFromAssetPath names the asset that the file is copied from when it is missing. */
    public static class Builder<T extends RoomDatabase> {
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public String mCopyFromAssetPath;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public T build() {
            try {
                File file = context.getDatabasePath(name);
                // Copies the asset eagerly in build(), whereas Room copies it lazily when the
                // database is first opened.
                if (mCopyFromAssetPath != null && !file.exists()) {
                    file.getParentFile().mkdirs();
                    try (InputStream in = context.getAssets().open(mCopyFromAssetPath); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                T database = klass.cast(Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance());
                database.openHelper = database.createOpenHelper(new DatabaseConfiguration(new FrameworkSQLiteOpenHelperFactory(), context, name));
                database.tracker = database.createInvalidationTracker();
                return database;
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build the database " + name, e);
            }
        }
    }
}
