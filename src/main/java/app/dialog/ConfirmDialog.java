package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Asks the question key_title; yes and no go to the listener.
 */
public class ConfirmDialog extends a.k.d.c_2 {
    public interface ConfirmListener {
        void onConfirmClicked(a.k.d.c_2 dialog);

        void onCancelClicked(a.k.d.c_2 dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(h())
                .setTitle(g.getInt("key_title"))
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> ((ConfirmListener) h()).onConfirmClicked(this))
                .setNegativeButton(R.string.dialog_no, (dialog, which) -> ((ConfirmListener) h()).onCancelClicked(this))
                .create();
    }
}
