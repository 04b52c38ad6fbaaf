/*
 * Builds a pay/cancel dialog with a fixed title. Unlike ConfirmDialog, it reads key_title as a
 * String and shows it as the message, not as a resource id. Both buttons cast the hosting activity
 * to PurchaseListener, which it must implement, and pass this fragment, so the activity alone
 * decides what paying or cancelling does.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Offers the purchase described by key_title; pay and cancel go to the listener.
 */
public class PurchaseDialog extends DialogFragment {
    public interface PurchaseListener {
        void onPayClicked(DialogFragment dialog);

        void onCancelPurchase(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.purchase_dialog_title)
                .setMessage(mArguments.getString("key_title"))
                .setPositiveButton(R.string.purchase_dialog_pay, (dialog, which) -> ((PurchaseListener) getActivity()).onPayClicked(this))
                .setNegativeButton(R.string.purchase_dialog_cancel, (dialog, which) -> ((PurchaseListener) getActivity()).onCancelPurchase(this))
                .create();
    }
}
