/*
 * A purchase-acknowledgement listener for the trial screen that discards whatever result the
 * billing library reports.
 */
package app.ixsavex.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class TrialAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    /**
     * A shared stateless instance that callers can reuse for each acknowledgement.
     */
    public static final TrialAcknowledgeListener instance = new TrialAcknowledgeListener();

    // The acknowledgement result is ignored.
    private static void handleAcknowledgeResult(BillingResult billingResult) {
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        handleAcknowledgeResult(billingResult);
    }
}
