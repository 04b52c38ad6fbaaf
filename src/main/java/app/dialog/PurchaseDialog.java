package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.ixmera.stateemployeetest.governmentexam.R;

/**
 * Offers the purchase described by key_title; pay and cancel go to the listener.
 */
public class PurchaseDialog extends a.k.d.c_2 {
    public interface PurchaseListener {
        void onPayClicked(a.k.d.c_2 dialog);

        void onCancelPurchase(a.k.d.c_2 dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(h())
                .setTitle(R.string.purchase_dialog_title)
                .setMessage(g.getString("key_title"))
                .setPositiveButton(R.string.purchase_dialog_pay, (dialog, which) -> ((PurchaseListener) h()).onPayClicked(this))
                .setNegativeButton(R.string.purchase_dialog_cancel, (dialog, which) -> ((PurchaseListener) h()).onCancelPurchase(this))
                .create();
    }
}
