package c.a.l.b;

/**
 * Stand-in for RxJava 2's ObjectHelper, under its shrunk name: a(object, message) checks for null.
 */
public final class b_2 {
    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
