package app.ixsavex.listeners;

import o.a.a.a.b;
import o.a.a.a.g;

/**
 * Shared stateless instance. Acknowledgement outcomes, including errors, lead to no action.
 */
public final class TrialAcknowledgeListener implements b {
    public static final TrialAcknowledgeListener instance = new TrialAcknowledgeListener();

    // The acknowledgement result is ignored.
    private static void handleAcknowledgeResult(g billingResult) {
    }

    @Override
    public final void a(g billingResult) {
        handleAcknowledgeResult(billingResult);
    }
}
