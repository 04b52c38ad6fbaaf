package b.a.a.a;

/**
 * Stand-in for Play Billing's BillingResult, under its shrunk name: a the response code, 0 when
 * the call went through.
 */
public final class s {
    public final int a;

    public s(int responseCode) {
        this.a = responseCode;
    }
}
