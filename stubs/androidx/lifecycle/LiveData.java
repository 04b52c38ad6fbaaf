package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's LiveData (an AAR): observe(owner, observer) delivers the current value,
 * and each new one, while the owner is at least started, and drops the observer when the owner is
 * destroyed; removeObservers(owner) drops the owner's observers.
 */
public class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private volatile Object value = NOT_SET;
    private int version;
    private final List<Observation> observations = new ArrayList<>();

    public void observe(Fragment owner, Observer observer) {
        Observation observation = new Observation(owner.lifecycle, observer);
        observations.add(observation);
        owner.lifecycle.addListener(observation);
        // onActive follows the first observer, active or not; AndroidX waits for an active owner.
        if (observations.size() == 1) {
            onActive();
        }
        observation.run();
    }

    public void removeObservers(Fragment owner) {
        for (Observation observation : new ArrayList<>(observations)) {
            if (observation.lifecycle == owner.lifecycle) {
                observations.remove(observation);
                owner.lifecycle.removeListener(observation);
            }
        }
    }

    protected void onActive() {
    }

    public boolean isObserved() {
        return !observations.isEmpty();
    }

    protected void setValue(T newValue) {
        value = newValue;
        version++;
        for (Observation observation : new ArrayList<>(observations)) {
            observation.run();
        }
    }

    protected void postValue(T newValue) {
        // Each posted value is set in turn. AndroidX keeps only the latest of the posts made
        // before the main thread runs.
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    private final class Observation implements Runnable {
        final Lifecycle lifecycle;
        final Observer observer;
        int lastVersion = -1;

        Observation(Lifecycle lifecycle, Observer observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        @Override
        public void run() {
            if (lifecycle.mState == State.DESTROYED) {
                observations.remove(this);
                lifecycle.removeListener(this);
            } else if (lifecycle.mState.isAtLeast(State.STARTED) && value != NOT_SET && lastVersion < version) {
                lastVersion = version;
                observer.onChanged(value);
            }
        }
    }
}
