package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Says that there are no questions here; OK goes to the listener.
 */
public class EmptyResultDialog extends a.k.d.c_2 {
    public interface EmptyResultListener {
        void onExitConfirmed(a.k.d.c_2 dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(h())
                .setMessage(R.string.empty_dialog_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> ((EmptyResultListener) h()).onExitConfirmed(this))
                .create();
    }
}
