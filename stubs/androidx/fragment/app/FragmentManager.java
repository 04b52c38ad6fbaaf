package androidx.fragment.app;

/**
 * Stand-in for AndroidX's FragmentManager (an AAR): beginTransaction, findFragmentById,
 * popBackStack, and mFragmentStore's findFragmentByTag. The activity's framework FragmentManager
 * does the work.
 */
public final class FragmentManager {
    public final android.app.FragmentManager manager;
    public final FragmentStore mFragmentStore;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
        this.mFragmentStore = new FragmentStore();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int containerId) {
        return Fragment.of(manager.findFragmentById(containerId));
    }

    public void popBackStack() {
        manager.popBackStack();
    }

    /** The fragments by tag. */
    public final class FragmentStore {
        public Fragment findFragmentByTag(String tag) {
            return Fragment.of(manager.findFragmentByTag(tag));
        }
    }
}
