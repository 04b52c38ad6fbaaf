package a.k.d;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX's FragmentManager, under the shrunk names the code calls: a() begins a
 * transaction, b(id) finds the fragment in a container, n() pops the back stack, c.c(tag) finds a
 * fragment by tag. The activity's framework FragmentManager does the work.
 */
public final class r {
    public final FragmentManager manager;
    public final Tags c;

    public r(FragmentManager manager) {
        this.manager = manager;
        this.c = new Tags();
    }

    public z a() {
        return new z(manager.beginTransaction());
    }

    public Fragment b(int containerId) {
        return Fragment.of(manager.findFragmentById(containerId));
    }

    public void n() {
        manager.popBackStack();
    }

    /** The fragments by tag. */
    public final class Tags {
        public Fragment c(String tag) {
            return Fragment.of(manager.findFragmentByTag(tag));
        }
    }
}
