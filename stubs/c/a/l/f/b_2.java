package c.a.l.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxJava 2's the computation scheduler, under its shrunk name; io.reactivex's Schedulers.computation() does
 * the work.
 */
public final class b_2 extends c.a.c_2 {
    @Override
    public Scheduler scheduler() {
        return Schedulers.computation();
    }
}
