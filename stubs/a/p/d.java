package a.p;

/**
 * Stand-in for Room's EntityInsertionAdapter, under its shrunk names: c() the INSERT, a(statement,
 * entity) binds an entity, a(entity) inserts it.
 */
public abstract class d<T> extends q {
    public d(j database) {
        super(database);
    }

    public abstract void a(a.r.a.f statement, T entity);

    public final void a(T entity) {
        a.r.a.f statement = a();
        try {
            a(statement, entity);
            ((a.r.a.g.f) statement).a();
        } finally {
            a(statement);
        }
    }
}
