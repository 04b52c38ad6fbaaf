/*
 * Wraps billingClient for one Activity. The constructor connects, and after a successful setup it
 * forwards the held purchases to the listener. querySkuDetails fills a cache of product details
 * keyed by product id, and both onSkuDetailsLoaded and launchPurchase read from that cache.
 * launchPurchase therefore does nothing until querySkuDetails has loaded that product.
 */
package app.exam.quiz.core.billing;

import android.app.Activity;

import b.a.a.a.b_2;
import b.a.a.a.c;
import b.a.a.a.s;
import b.a.a.a.u;
import b.a.a.a.w;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects to the billing client and passes what it reports on to the listener.
 */
public class BillingHelper {
    public c billingClient;

    private final Activity activity;
    /**
     * This cache grows across calls: each query adds or replaces entries by productId, and none
     * are ever removed.
     */
    private final Map<String, w> skuDetails = new HashMap<>();

    public BillingHelper(Activity activity, BillingListener listener) {
        this.activity = activity;
        // Purchase updates reach the listener as the purchases list only; the result argument is
        // dropped.
        billingClient = new c(activity, (result, purchases) -> listener.onPurchasesUpdated(purchases));
        billingClient.startConnection(new c.ConnectionListener() {
            @Override
            public void onSetupFinished(s result) {
                // Purchases are queried only when result.a is 0; for any other value nothing is
                // forwarded.
                if (result.a == 0) {
                    listener.onPurchasesQueried(billingClient.queryPurchases());
                }
            }

            @Override
            public void onServiceDisconnected() {
                listener.onBillingDisconnected();
            }
        });
    }

    /**
     * Asks for the details of the products ids and hands those of productId to the listener.
     */
    public void querySkuDetails(String productId, List<String> ids, BillingListener listener) {
        for (w details : billingClient.querySkuDetails(ids)) {
            skuDetails.put(details.b.optString("productId"), details);
        }
        if (skuDetails.containsKey(productId)) {
            listener.onSkuDetailsLoaded(skuDetails.get(productId));
        }
    }

    /**
     * Starts the purchase flow for the product whose details were loaded.
     */
    public void launchPurchase(String productId) {
        if (skuDetails.containsKey(productId)) {
            billingClient.launchBillingFlow(activity, skuDetails.get(productId));
        }
    }

    public void acknowledgePurchase(u purchase, b_2 listener) {
        billingClient.acknowledgePurchase(purchase, listener);
    }
}
