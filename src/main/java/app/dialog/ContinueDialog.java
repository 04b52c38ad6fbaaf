package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * A theme's test has saved progress: continue from the saved question, or start again.
 */
public class ContinueDialog extends a.k.d.c_2 {
    public interface ContinueListener {
        /** Continue from the saved question. */
        void onRetrySelected(a.k.d.c_2 dialog);

        /** Start again from the first question. */
        void onContinueSelected(a.k.d.c_2 dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(h())
                .setMessage(R.string.continue_dialog_message)
                .setPositiveButton(R.string.continue_dialog_continue, (dialog, which) -> ((ContinueListener) h()).onRetrySelected(this))
                .setNegativeButton(R.string.continue_dialog_restart, (dialog, which) -> ((ContinueListener) h()).onContinueSelected(this))
                .create();
    }
}
