package a.m;

/**
 * Stand-in for AndroidX's Observer, under its shrunk name: a(value) receives each value.
 */
public interface r {
    void a(Object value);
}
