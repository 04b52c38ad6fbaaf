package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Explains a screen on its first visit: key_title is the text; OK hands the screen's name, under
 * "ExplainDialog", to the listener.
 */
public class ExplainDialog extends a.k.d.c_2 {
    public interface ExplainListener {
        void onExplain(a.k.d.c_2 dialog, String tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(h())
                .setMessage(g.getInt("key_title"))
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> ((ExplainListener) h()).onExplain(this, g.getString("ExplainDialog")))
                .create();
    }
}
