package a.p;

import android.database.Cursor;

/**
 * Stand-in for Room's RoomOpenHelper, under its shrunk names: the callback that creates the
 * tables of a new file through the delegate a_2, and on open checks the file's identity hash, or,
 * where the file has none, its schema through the delegate's e. b_2 is that check's result.
 */
public class k extends a.r.a.c_2.a_2 {
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public k(a.p.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(a.r.a.b_2 db) {
        delegate.a(db);
    }

    @Override
    public void onUpgrade(a.r.a.b_2 db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onOpen(a.r.a.b_2 db) {
        a.r.a.g.a_2 database = (a.r.a.g.a_2) db;
        String hash = null;
        try (Cursor cursor = database.a("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            if (cursor.moveToFirst()) {
                try (Cursor row = database.a("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
                    hash = row.moveToFirst() ? row.getString(0) : null;
                }
            }
        }
        if (hash == null) {
            b_2 result = delegate.e(db);
            if (!result.a) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            }
        } else if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
        }
        delegate.c(db);
    }

    /** The schema's version and its steps: a creates, b drops, c on open, d before migration, e validates. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(a.r.a.b_2 db);

        public abstract void b(a.r.a.b_2 db);

        public abstract void c(a.r.a.b_2 db);

        public abstract void d(a.r.a.b_2 db);

        public abstract b_2 e(a.r.a.b_2 db);
    }

    /** The schema check's result: a whether it is valid, b the mismatch when it is not. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            this.a = valid;
            this.b = message;
        }
    }
}
