package app.ixsavex.listeners;

import app.ixsavex.activity.TrialActivity;

import java.util.ArrayList;

import o.a.a.a.c;
import o.a.a.a.d;
import o.a.a.a.g;
import o.a.a.a.j;

import q.r.b.h;

/**
 * Once billing setup reports code 0, queries subscription details for the three free-trial SKUs.
 */
public final class TrialBillingSetupListener implements d {
    public final TrialActivity activity;

    public TrialBillingSetupListener(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(g result) {
        h.e(result, "result");
        // Any other result code stops here with no retry or message.
        if (result.a == 0) {
            c billingClient = this.activity.billingClient;
            // The query proceeds only when billingClient is non-null and b() returns true. A null
            // client is treated the same as false.
            if (h.a(billingClient == null ? null : Boolean.valueOf(billingClient.b()), Boolean.TRUE)) {
                ArrayList skus = new ArrayList();
                // These ids must match the ones TrialSkuDetailsListener compares against, or the
                // plan texts stay unset.
                skus.add("free_trial_yearly_subscription");
                skus.add("free_trial_monthly_subscription");
                skus.add("free_trial_weekly_subscription");
                ArrayList arrayList = new ArrayList(skus);
                j params = new j();
                params.a = "subs";
                params.b = arrayList;
                h.d(params, "newBuilder()\n                            .setSkusList(skuList)\n                            .setType(BillingClient.SkuType.SUBS).build()");
                TrialActivity trialActivity = this.activity;
                c billingClient2 = trialActivity.billingClient;
                if (billingClient2 != null) {
                    billingClient2.d(params, new TrialSkuDetailsListener(trialActivity));
                }
            }
        }
    }
}
