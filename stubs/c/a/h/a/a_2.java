package c.a.h.a;

import android.os.Handler;
import android.os.Looper;

import c.a.c_2;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxAndroid's AndroidSchedulers under its shrunk name: a() is the scheduler that runs
 * work on the main thread's looper.
 */
public final class a_2 {
    private static final Scheduler MAIN =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private static final c_2 MAIN_THREAD = new c_2() {
        @Override
        public Scheduler scheduler() {
            return MAIN;
        }
    };

    public static c_2 a() {
        return MAIN_THREAD;
    }
}
