package c.a;

import c.a.m.b_2;

/**
 * Stand-in for RxJava 2's Single, under the shrunk names the code calls. It wraps an
 * io.reactivex.Single, which does the work.
 */
public final class d<T> {
    public final io.reactivex.Single<T> single;

    public d(io.reactivex.Single<T> single) {
        this.single = single;
    }

    /** Runs the work on the given scheduler (subscribeOn). */
    public d<T> b(c_2 scheduler) {
        return new d<>(single.subscribeOn(scheduler.scheduler()));
    }

    /** Delivers the result on the given scheduler (observeOn). */
    public d<T> a(c_2 scheduler) {
        return new d<>(single.observeOn(scheduler.scheduler()));
    }

    /** Subscribes the observer. */
    public void a(b_2<? super T> observer) {
        single.subscribe(value -> observer.a(value), error -> observer.a(error));
    }

    public T blockingGet() {
        return single.blockingGet();
    }
}
