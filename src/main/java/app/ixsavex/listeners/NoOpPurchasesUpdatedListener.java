/*
 * A billing purchase-update listener that takes no action: it only checks that the billing result
 * is non-null and ignores the purchase list entirely.
 */
package app.ixsavex.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpPurchasesUpdatedListener implements PurchasesUpdatedListener {
    /**
     * A shared stateless instance that callers can reuse instead of allocating a new listener.
     */
    public static final NoOpPurchasesUpdatedListener instance = new NoOpPurchasesUpdatedListener();

    /**
     * A null result throws from the Kotlin parameter check; a non-null one leads to nothing.
     */
    private static void handlePurchasesUpdated(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        handlePurchasesUpdated(billingResult);
    }
}
