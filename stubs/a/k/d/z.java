package a.k.d;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX's FragmentTransaction, under the shrunk names the code calls: a(container,
 * fragment, tag, op) adds (op 1) or replaces (op 2); h_3 whether it may join the back stack, g
 * whether it does, i its name; a() commits. A framework FragmentTransaction does the work.
 */
public class z {
    public boolean h_3 = true;
    public boolean g;
    public String i;

    private final FragmentTransaction transaction;

    public z(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public void a(int containerId, Fragment fragment, String tag, int op) {
        if (op == 1) {
            transaction.add(containerId, fragment.newHost(), tag);
        } else {
            transaction.replace(containerId, fragment.newHost(), tag);
        }
    }

    public int a() {
        if (g) {
            transaction.addToBackStack(i);
        }
        return transaction.commit();
    }
}
