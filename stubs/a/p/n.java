package a.p;

import java.util.concurrent.Callable;

/**
 * Stand-in for Room's RxRoom, under its shrunk name: a(callable) is a Single of the callable's
 * result.
 */
public final class n {
    public static <T> c.a.d<T> a(Callable<T> callable) {
        return new c.a.d<>(io.reactivex.Single.fromCallable(callable));
    }
}
