package androidx.fragment.app;

/**
 * Stand-in for AndroidX's FragmentTransaction (an AAR): doAddOp adds (op 1) or replaces (op 2);
 * mAllowAddToBackStack whether it may join the back stack, mAddToBackStack whether it does, mName
 * its name; commit() commits. A framework FragmentTransaction does the work.
 */
public class FragmentTransaction {
    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    public String mName;

    private final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op == 1) {
            transaction.add(containerId, fragment.newHost(), tag);
        } else {
            transaction.replace(containerId, fragment.newHost(), tag);
        }
    }

    public int commit() {
        // mAllowAddToBackStack is never read; AndroidX throws when joining a disallowed back
        // stack.
        if (mAddToBackStack) {
            transaction.addToBackStack(mName);
        }
        return transaction.commit();
    }
}
