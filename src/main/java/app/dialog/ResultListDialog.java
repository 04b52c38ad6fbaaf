/*
 * Builds a dialog with a fixed title and, as its message, the String stored under result_key in
 * the arguments. OK casts the hosting activity to ResultListListener, which it must implement, and
 * calls onOkClicked with this fragment.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Shows a finished test's result, result_key; OK goes to the listener.
 */
public class ResultListDialog extends DialogFragment {
    public interface ResultListListener {
        void onOkClicked(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.result_dialog_title)
                .setMessage(mArguments.getString("result_key"))
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> ((ResultListListener) getActivity()).onOkClicked(this))
                .create();
    }
}
