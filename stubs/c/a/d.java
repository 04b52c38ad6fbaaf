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

    /** Subscribes the observer and hands it back, to be disposed (subscribeWith). */
    public <O extends b_2<? super T>> O a(O observer) {
        return single.subscribeWith(observer);
    }

    public T blockingGet() {
        return single.blockingGet();
    }
}
