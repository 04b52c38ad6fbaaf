package c.a.l.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxJava 2's the scheduler for blocking work, under its shrunk name; io.reactivex's Schedulers.io() does
 * the work.
 */
public final class c_2 extends c.a.c_2 {
    @Override
    public Scheduler scheduler() {
        return Schedulers.io();
    }
}
