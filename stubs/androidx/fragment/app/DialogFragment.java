package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Stand-in for AndroidX's DialogFragment (an AAR): show, dismissInternal and setCancelable. A
 * framework DialogFragment carries it and shows the Dialog that onCreateDialog builds.
 */
public class DialogFragment extends Fragment {
    private boolean cancelable = true;

    /**
     * Gives null, unlike AndroidX, whose default builds a plain dialog.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return null;
    }

    public void show(FragmentManager manager, String tag) {
        DialogHost dialogHost = new DialogHost();
        host = carry(dialogHost);
        dialogHost.setCancelable(cancelable);
        dialogHost.show(manager.manager, tag);
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            ((android.app.DialogFragment) host).dismissAllowingStateLoss();
        } else {
            ((android.app.DialogFragment) host).dismiss();
        }
    }

    /**
     * Applies only to later show calls; AndroidX also updates a dialog already showing.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** The framework dialog fragment that carries a DialogFragment. */
    public static class DialogHost extends android.app.DialogFragment implements Carrier {
        private Fragment fragment;

        @Override
        public Fragment get() {
            return fragment;
        }

        @Override
        public void set(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return ((DialogFragment) of(this)).onCreateDialog(savedInstanceState);
        }
    }
}
