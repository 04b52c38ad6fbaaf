package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

/**
 * Stand-in for Room's EntityInsertionAdapter (an AAR): createQuery() the INSERT, bind(statement,
 * entity) binds an entity, insert(entity) inserts it.
 */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * Runs the INSERT through executeUpdateDelete, whereas Room uses executeInsert and also offers
     * variants that return the new row ids.
     */
    public final void insert(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            ((FrameworkSQLiteStatement) statement).executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
