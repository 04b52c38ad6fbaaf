package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Stand-in for Room's RoomOpenHelper (an AAR): the callback that creates the tables of a new file
 * through the Delegate, and on open checks the file's identity hash, or, where the file has none,
 * its schema through the delegate's onValidateSchema. ValidationResult is that check's result.
 */
public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Always throws, whereas Room first runs a matching migration or, where allowed, drops and
        // recreates the tables.
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) db;
        String hash = null;
        try (Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            if (cursor.moveToFirst()) {
                try (Cursor row = database.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
                    hash = row.moveToFirst() ? row.getString(0) : null;
                }
            }
        }
        if (hash == null) {
            ValidationResult result = delegate.onValidateSchema(db);
            // A valid schema leaves the file without a stored hash here, whereas Room then writes
            // the identity hash into room_master_table.
            if (!result.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
            }
        } else if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
        }
        delegate.onOpen(db);
    }

    /** The schema's version and its steps: create, drop, open, before migration, validate. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onPreMigrate(SupportSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    /** The schema check's result: whether it is valid, and the mismatch when it is not. */
    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean valid, String message) {
            this.isValid = valid;
            this.expectedFoundMsg = message;
        }
    }
}
