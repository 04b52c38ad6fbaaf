package c.a.n;

import c.a.c_2;
import c.a.k.b_2;

import java.util.concurrent.Callable;

/**
 * Stand-in for RxJava 2's RxJavaPlugins, under its shrunk names: the scheduler hooks (d single,
 * c_4 computation, e io, f new thread, g the io handler) and the calls that build a scheduler
 * through them.
 */
public final class a_2 {
    public static volatile b_2<Callable<c_2>, c_2> c_4;
    public static volatile b_2<Callable<c_2>, c_2> d;
    public static volatile b_2<Callable<c_2>, c_2> e;
    public static volatile b_2<Callable<c_2>, c_2> f;
    public static volatile b_2<c_2, c_2> g;

    /** Calls the callable for the scheduler, which must not be null. */
    public static c_2 a(Callable<c_2> callable) {
        try {
            return c.a.l.b.b_2.a(callable.call(), "Scheduler Callable result can't be null");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the hook build the scheduler from the callable. */
    public static c_2 a(b_2 hook, Callable<c_2> callable) {
        return c.a.l.b.b_2.a((c_2) hook.a(callable), "Scheduler Callable result can't be null");
    }

    /** Lets the hook replace the scheduler. */
    public static c_2 a(b_2 hook, c_2 scheduler) {
        return (c_2) hook.a(scheduler);
    }
}
