package a.p;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Stand-in for Room's RxRoom, under its shrunk name: a(callable) is a Single of the callable's
 * result.
 */
public final class n {
    public static <T> Single<T> a(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
