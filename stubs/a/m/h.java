package a.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's Lifecycle, under its shrunk names: b the current state, b_2 the states,
 * whose a(state) is true when at least that state. Listeners hear each change.
 */
public class h {
    public enum b_2 {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean a(b_2 state) {
            return compareTo(state) >= 0;
        }
    }

    public volatile b_2 b = b_2.INITIALIZED;

    private final List<Runnable> listeners = new ArrayList<>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void moveTo(b_2 state) {
        b = state;
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
