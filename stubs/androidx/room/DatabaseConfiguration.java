/*
 * Keeps only the helper factory, context and name, whereas Room's DatabaseConfiguration also
 * carries migrations, callbacks and other settings.
 */
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stand-in for Room's DatabaseConfiguration (Room's runtime comes only as an AAR): the open helper
 * factory, the context and the database name.
 */
public final class DatabaseConfiguration {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;

    public DatabaseConfiguration(SupportSQLiteOpenHelper.Factory factory, Context context, String name) {
        this.sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
    }
}
