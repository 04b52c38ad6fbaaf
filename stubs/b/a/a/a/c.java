package b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient; the billing service is not rebuilt. It answers as
 * for a user who has paid nothing: its catalogue holds the product state_employee, it holds no
 * purchase, and a purchase flow ends without one. Only givePurchase, which a test calls itself,
 * gives it a purchase, which it then hands to the connected clients as a finished payment.
 */
public final class c {
    private static final String CATALOGUE = "[{\"productId\":\"state_employee\",\"title\":\"Повний доступ\","
            + "\"description\":\"Усі теми та загальний тест\",\"price\":\"49,99 грн\"}]";
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private static final List<u> purchases = new ArrayList<>();
    private static final List<c> connected = new ArrayList<>();

    private final PurchasesListener purchasesListener;
    private boolean ready;

    public c(Context context, PurchasesListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Connects; the listener hears of it on the main thread, as from the real service. */
    public void startConnection(ConnectionListener listener) {
        // Always connects and reports OK, whereas Play Billing can report an error or later call
        // onServiceDisconnected, which this stub never calls.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            connected.add(this);
            listener.onSetupFinished(new s(OK));
        });
    }

    /** Whether the client is connected. */
    public boolean b() {
        return ready;
    }

    /** Ends the connection. */
    public void a() {
        ready = false;
        connected.remove(this);
    }

    public List<u> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    public List<w> querySkuDetails(List<String> productIds) {
        List<w> details = new ArrayList<>();
        try {
            org.json.JSONArray catalogue = new org.json.JSONArray(CATALOGUE);
            for (int i = 0; i < catalogue.length(); i++) {
                if (productIds.contains(catalogue.getJSONObject(i).getString("productId"))) {
                    details.add(new w(catalogue.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return details;
    }

    /** The flow ends as for a user who does not pay: no purchase. */
    public s launchBillingFlow(Activity activity, w details) {
        s result = new s(USER_CANCELED);
        purchasesListener.onPurchasesUpdated(result, new ArrayList<>());
        return result;
    }

    /**
     * Always reports OK and updates only purchases recorded here, matched by productId, whereas
     * Play Billing acknowledges by purchase token through the service.
     */
    public void acknowledgePurchase(u purchase, b_2 listener) {
        String productId = purchase.c.optString("productId");
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i).c.optString("productId").equals(productId)) {
                purchases.set(i, purchase(productId, true));
            }
        }
        listener.a(new s(OK));
    }

    /** For a test alone: the service records a paid purchase and hands it to the connected clients. */
    public static u givePurchase(String productId) {
        u purchase = purchase(productId, false);
        purchases.add(purchase);
        List<u> update = new ArrayList<>();
        update.add(purchase);
        for (c client : new ArrayList<>(connected)) {
            client.purchasesListener.onPurchasesUpdated(new s(OK), update);
        }
        return purchase;
    }

    /** For a test alone: forgets every purchase and connection. */
    public static void reset() {
        purchases.clear();
        connected.clear();
    }

    private static u purchase(String productId, boolean acknowledged) {
        try {
            return new u(new JSONObject().put("productId", productId).put("purchaseState", 1).put("acknowledged", acknowledged));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface PurchasesListener {
        void onPurchasesUpdated(s result, List<u> purchases);
    }

    public interface ConnectionListener {
        void onSetupFinished(s result);

        void onServiceDisconnected();
    }
}
