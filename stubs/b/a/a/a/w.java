package b.a.a.a;

import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SkuDetails, under its shrunk name: b its JSON (productId, title,
 * description, price).
 */
public final class w {
    public final JSONObject b;

    public w(JSONObject json) {
        this.b = json;
    }
}
