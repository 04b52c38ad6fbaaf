/*
 * Builds a one-button dialog whose message is the int string resource id under key_title. On OK it
 * casts the hosting activity to ExplainListener and passes it this fragment and the String stored
 * under "ExplainDialog". That String is null if the arguments never held that key.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Explains a screen on its first visit: key_title is the text; OK hands the screen's name, under
 * "ExplainDialog", to the listener.
 */
public class ExplainDialog extends DialogFragment {
    public interface ExplainListener {
        void onExplain(DialogFragment dialog, String tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(mArguments.getInt("key_title"))
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> ((ExplainListener) getActivity()).onExplain(this, mArguments.getString("ExplainDialog")))
                .create();
    }
}
