/*
 * Builds a one-button dialog with a fixed message. OK casts the hosting activity to
 * EmptyResultListener, which it must implement, and calls onExitConfirmed with this fragment.
 * AlertDialog closes itself after the button is pressed.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Says that there are no questions here; OK goes to the listener.
 */
public class EmptyResultDialog extends DialogFragment {
    public interface EmptyResultListener {
        void onExitConfirmed(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.empty_dialog_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> ((EmptyResultListener) getActivity()).onExitConfirmed(this))
                .create();
    }
}
