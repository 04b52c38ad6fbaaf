package b.a.a.a;

import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase, under its shrunk names: c its JSON (productId,
 * purchaseState, acknowledged), a() its state, 1 when purchased.
 */
public final class u {
    public final JSONObject c;

    public u(JSONObject json) {
        this.c = json;
    }

    public int a() {
        return c.optInt("purchaseState");
    }
}
