package c.a.m;

/**
 * Stand-in for RxJava 2's SingleObserver, under its shrunk name: a(value) on success, a(error) on
 * failure.
 */
public interface b_2<T> {
    void a(T value);

    void a(Throwable error);
}
