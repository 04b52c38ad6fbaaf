package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Shows a finished test's result, result_key; OK goes to the listener.
 */
public class ResultListDialog extends a.k.d.c_2 {
    public interface ResultListListener {
        void onOkClicked(a.k.d.c_2 dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(h())
                .setTitle(R.string.result_dialog_title)
                .setMessage(g.getString("result_key"))
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> ((ResultListListener) h()).onOkClicked(this))
                .create();
    }
}
