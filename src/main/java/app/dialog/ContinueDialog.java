/*
 * Builds a two-button dialog with a fixed message. Both buttons cast the hosting activity to
 * ContinueListener, which it must therefore implement, and pass this fragment along.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * A theme's test has saved progress: continue from the saved question, or start again.
 */
public class ContinueDialog extends DialogFragment {
    public interface ContinueListener {
        /** Continue from the saved question. */
        void onRetrySelected(DialogFragment dialog);

        /** Start again from the first question. */
        void onContinueSelected(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button, labelled continue, calls onRetrySelected; the negative one,
        // labelled restart, calls onContinueSelected. This fits the meanings documented on the
        // interface.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.continue_dialog_message)
                .setPositiveButton(R.string.continue_dialog_continue, (dialog, which) -> ((ContinueListener) getActivity()).onRetrySelected(this))
                .setNegativeButton(R.string.continue_dialog_restart, (dialog, which) -> ((ContinueListener) getActivity()).onContinueSelected(this))
                .create();
    }
}
