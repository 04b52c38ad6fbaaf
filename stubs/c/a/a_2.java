package c.a;

import java.util.concurrent.Callable;

/**
 * Stand-in for RxJava 2's Completable, under the shrunk names the code calls. It wraps an
 * io.reactivex.Completable, which does the work.
 */
public final class a_2 {
    public final io.reactivex.Completable completable;

    public a_2(io.reactivex.Completable completable) {
        this.completable = completable;
    }

    /** Completes when the callable has run, or fails with what it threw. */
    public static a_2 a(Callable<?> callable) {
        return new a_2(io.reactivex.Completable.fromCallable(callable));
    }

    /** Runs the work on the given scheduler (subscribeOn). */
    public a_2 b(c_2 scheduler) {
        return new a_2(completable.subscribeOn(scheduler.scheduler()));
    }

    /** Subscribes with no observer. */
    public void a() {
        completable.subscribe();
    }

    public void blockingAwait() {
        completable.blockingAwait();
    }
}
