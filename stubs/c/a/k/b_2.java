package c.a.k;

/**
 * Stand-in for RxJava 2's Function, under its shrunk name: a(value) applies it.
 */
public interface b_2<T, R> {
    R a(T value);
}
