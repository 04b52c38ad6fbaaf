package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's Lifecycle with its registry (an AAR): mState the current state, State
 * the states, whose isAtLeast(state) is true when at least that state. Listeners hear each change.
 */
public class Lifecycle {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public volatile State mState = State.INITIALIZED;

    private final List<Runnable> listeners = new ArrayList<>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run even when the state is unchanged, unlike AndroidX's registry.
     */
    public void moveTo(State state) {
        mState = state;
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
