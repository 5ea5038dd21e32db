package app.ixsavex.listeners;

import java.util.List;

import o.a.a.a.g;
import o.a.a.a.i;

import q.r.b.h;

/**
 * Shared stateless instance. The result and the purchase list reported here are not acted on.
 */
public final class NoOpPurchasesUpdatedListener implements i {
    public static final NoOpPurchasesUpdatedListener instance = new NoOpPurchasesUpdatedListener();

    private static void handlePurchasesUpdated(g billingResult) {
        h.e(billingResult, "billingResult");
    }

    @Override
    public final void a(g billingResult, List list) {
        handlePurchasesUpdated(billingResult);
    }
}
