package a.p;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Room's SharedSQLiteStatement, under its shrunk names: c() its SQL; a() hands out
 * the compiled statement, shared while nobody else holds it; a(statement) gives it back.
 */
public abstract class q {
    public final j database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private a.r.a.g.f statement;

    public q(j database) {
        this.database = database;
    }

    public abstract String c();

    public a.r.a.f a() {
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (statement == null) {
            statement = database.compileStatement(c());
        }
        return statement;
    }

    public void a(a.r.a.f released) {
        if (released == statement) {
            inUse.set(false);
        }
    }
}
