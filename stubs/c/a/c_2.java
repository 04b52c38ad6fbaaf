package c.a;

/**
 * Stand-in for RxJava 2's Scheduler, under the name the shrunk build calls it by. Each subclass
 * hands its work to the io.reactivex scheduler it names.
 */
public abstract class c_2 {
    public abstract io.reactivex.Scheduler scheduler();
}
