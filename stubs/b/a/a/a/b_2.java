package b.a.a.a;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener, under its shrunk name:
 * a(result) when the purchase is acknowledged.
 */
public interface b_2 {
    void a(s result);
}
