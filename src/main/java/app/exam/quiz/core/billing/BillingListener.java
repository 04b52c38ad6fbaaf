/*
 * Callback interface that BillingHelper drives from its connection listener, its purchase callback
 * and querySkuDetails.
 */
package app.exam.quiz.core.billing;

import b.a.a.a.u;
import b.a.a.a.w;

import java.util.List;

/**
 * Hears from BillingHelper what the billing client reports.
 */
public interface BillingListener {
    void onBillingDisconnected();

    /** The purchases a purchase flow ended with. */
    void onPurchasesUpdated(List<u> purchases);

    /** The purchases the client holds, asked for once it is connected. */
    void onPurchasesQueried(List<u> purchases);

    /**
     * BillingHelper calls this only for the product asked for, and only when its details came
     * back.
     */
    void onSkuDetailsLoaded(w skuDetails);
}
