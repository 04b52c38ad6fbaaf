package a.k.d;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX's DialogFragment, under the shrunk names the code calls: a(manager, tag)
 * shows it, a(boolean, boolean) dismisses it, f(boolean) sets it cancelable. A framework
 * DialogFragment carries it and shows the Dialog that onCreateDialog builds.
 */
public class c_2 extends Fragment {
    private boolean cancelable = true;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return null;
    }

    public void a(r manager, String tag) {
        DialogHost dialogHost = new DialogHost();
        host = carry(dialogHost);
        dialogHost.setCancelable(cancelable);
        dialogHost.show(manager.manager, tag);
    }

    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            ((DialogFragment) host).dismissAllowingStateLoss();
        } else {
            ((DialogFragment) host).dismiss();
        }
    }

    public void f(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** The framework dialog fragment that carries a c_2. */
    public static class DialogHost extends DialogFragment implements Carrier {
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
            return ((c_2) of(this)).onCreateDialog(savedInstanceState);
        }
    }
}
