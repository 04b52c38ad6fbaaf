package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for Room's InvalidationTracker (an AAR). As Room does, it puts temporary triggers on the
 * tracked tables that flag each write in a log table; when a transaction ends, the LiveData that
 * createLiveData(tables, inTransaction, callable) gave for a flagged table query again.
 */
public class InvalidationTracker {
    private final RoomDatabase database;
    private final String[] tables;
    private final List<Tracked<?>> tracked = new ArrayList<>();
    private SQLiteDatabase started;

    /**
     * Ignores shadowTables and viewTables, unlike Room, which maps views and shadow tables to
     * their base tables; here only names in tables are ever flagged, so a LiveData over a view
     * name never queries again.
     */
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        this.database = database;
        this.tables = tables;
    }

    /**
     * Ignores inTransaction, whereas Room runs the query inside a transaction when it is true.
     */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        Tracked<T> liveData = new Tracked<>(new HashSet<>(Arrays.asList(tableNames)), computeFunction);
        synchronized (tracked) {
            tracked.add(liveData);
        }
        return liveData;
    }

    /** Puts the log table and its triggers on a newly opened database. */
    synchronized void start(SQLiteDatabase db) {
        if (started == db) {
            return;
        }
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int id = 0; id < tables.length; id++) {
            db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES (?, 0)", new Object[]{id});
            for (String operation : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tables[id] + "_" + operation
                        + "` AFTER " + operation + " ON `" + tables[id] + "` BEGIN UPDATE room_table_modification_log"
                        + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
        started = db;
    }

    /** Reads and clears the flags, then has the LiveData of each written table query again. */
    void refresh(SQLiteDatabase db) {
        Set<String> written = new HashSet<>();
        try (Cursor cursor = db.rawQuery("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", null)) {
            while (cursor.moveToNext()) {
                written.add(tables[cursor.getInt(0)]);
            }
        }
        if (written.isEmpty()) {
            return;
        }
        db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
        List<Tracked<?>> all;
        synchronized (tracked) {
            all = new ArrayList<>(tracked);
        }
        for (Tracked<?> liveData : all) {
            if (!java.util.Collections.disjoint(liveData.tableNames, written) && liveData.isObserved()) {
                liveData.compute();
            }
        }
    }

    /** A LiveData that runs its query off the main thread when first observed and after each write. */
    private static final class Tracked<T> extends LiveData<T> {
        final Set<String> tableNames;
        final Callable<T> computeFunction;

        Tracked(Set<String> tableNames, Callable<T> computeFunction) {
            this.tableNames = tableNames;
            this.computeFunction = computeFunction;
        }

        @Override
        protected void onActive() {
            // Queries on every activation, whereas Room queries again on reactivation only after
            // an invalidation.
            compute();
        }

        void compute() {
            Schedulers.io().scheduleDirect(() -> {
                try {
                    postValue(computeFunction.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            });
        }
    }
}
