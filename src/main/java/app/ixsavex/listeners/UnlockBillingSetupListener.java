package app.ixsavex.listeners;

import app.ixsavex.activity.UnlockActivity;

import java.util.ArrayList;

import o.a.a.a.c;
import o.a.a.a.d;
import o.a.a.a.g;
import o.a.a.a.j;

import q.r.b.h;

/**
 * Once billing setup reports code 0, queries subscription details for the three regular plans.
 */
public final class UnlockBillingSetupListener implements d {
    public final UnlockActivity activity;

    public UnlockBillingSetupListener(UnlockActivity unlockActivity) {
        this.activity = unlockActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(g billingResult) {
        h.e(billingResult, "billingResult");
        // Any other result code stops here with no retry or message.
        if (billingResult.a == 0) {
            c billingClient = this.activity.billingClient;
            // A null billingClient counts as false, so the query is skipped.
            if (h.a(billingClient == null ? null : Boolean.valueOf(billingClient.b()), Boolean.TRUE)) {
                ArrayList skus = new ArrayList();
                // These ids must match those in UnlockSkuDetailsListener, or the plan texts stay
                // unset.
                skus.add("yearly_subscription");
                skus.add("monthly_subscription");
                skus.add("weekly_subscription");
                ArrayList arrayList = new ArrayList(skus);
                UnlockActivity unlockActivity = this.activity;
                c billingClient2 = unlockActivity.billingClient;
                if (billingClient2 != null) {
                    j params = new j();
                    params.a = "subs";
                    params.b = arrayList;
                    billingClient2.d(params, new UnlockSkuDetailsListener(unlockActivity));
                }
            }
        }
    }
}
