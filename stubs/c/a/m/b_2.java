package c.a.m;

/**
 * Stand-in for RxJava 2's DisposableSingleObserver, under its shrunk name: a(value) on success,
 * a(error) on failure; io.reactivex's DisposableSingleObserver does the work, and its dispose()
 * stops the delivery.
 */
public abstract class b_2<T> extends io.reactivex.observers.DisposableSingleObserver<T> {
    public abstract void a(T value);

    public abstract void a(Throwable error);

    @Override
    public final void onSuccess(T value) {
        a(value);
    }

    @Override
    public final void onError(Throwable error) {
        a(error);
    }
}
