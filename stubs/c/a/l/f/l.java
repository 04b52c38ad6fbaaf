package c.a.l.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxJava 2's the single-thread scheduler, under its shrunk name; io.reactivex's Schedulers.single() does
 * the work.
 */
public final class l extends c.a.c_2 {
    @Override
    public Scheduler scheduler() {
        return Schedulers.single();
    }
}
