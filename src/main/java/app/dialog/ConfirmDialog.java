/*
 * Builds a yes/no dialog whose title is the int string resource id stored under key_title in the
 * fragment's arguments. Each button casts the hosting activity to ConfirmListener and calls it
 * with this fragment, so the activity must implement that interface or the click throws.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Asks the question key_title; yes and no go to the listener.
 */
public class ConfirmDialog extends DialogFragment {
    public interface ConfirmListener {
        void onConfirmClicked(DialogFragment dialog);

        void onCancelClicked(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(mArguments.getInt("key_title"))
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> ((ConfirmListener) getActivity()).onConfirmClicked(this))
                .setNegativeButton(R.string.dialog_no, (dialog, which) -> ((ConfirmListener) getActivity()).onCancelClicked(this))
                .create();
    }
}
