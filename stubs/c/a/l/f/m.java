package c.a.l.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxJava 2's trampoline scheduler, under its shrunk name, with its one instance a;
 * io.reactivex's Schedulers.trampoline() does the work.
 */
public final class m extends c.a.c_2 {
    public static final m a = new m();

    @Override
    public Scheduler scheduler() {
        return Schedulers.trampoline();
    }
}
