/*
 * A billing connection listener for the trial screen. When setup reports code 0 and the activity's
 * client is ready, it requests subscription details for the three free-trial SKUs and hands the
 * answer to a TrialSkuDetailsListener, which fills in the prices. A disconnect or a non-zero setup
 * code leaves the screen without prices.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.TrialActivity;

import java.util.ArrayList;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import kotlin.jvm.internal.Intrinsics;

public final class TrialBillingSetupListener implements BillingClientStateListener {
    /**
     * The activity's billingClient is read at callback time, not at construction.
     */
    public final TrialActivity activity;

    public TrialBillingSetupListener(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Code 0 is the Play Billing OK response; any other code stops here.
        if (result.getResponseCode() == 0) {
            BillingClient billingClient = this.activity.billingClient;
            // The query proceeds only when billingClient is non-null and isReady() returns true. A null
            // client is treated the same as false.
            if (Intrinsics.areEqual(billingClient == null ? null : Boolean.valueOf(billingClient.isReady()), Boolean.TRUE)) {
                // These ids must match the ids TrialSkuDetailsListener compares against, or those
                // prices stay unset.
                ArrayList skus = new ArrayList();
                skus.add("free_trial_yearly_subscription");
                skus.add("free_trial_monthly_subscription");
                skus.add("free_trial_weekly_subscription");
                ArrayList arrayList = new ArrayList(skus);
                // The SUBS type makes the billing library look these ids up as subscriptions
                // rather than one-time products.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(arrayList)
                        .setType(BillingClient.SkuType.SUBS).build();
                Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n                            .setSkusList(skuList)\n                            .setType(BillingClient.SkuType.SUBS).build()");
                TrialActivity trialActivity = this.activity;
                // The client is read again right before the query; if it became null, no query is
                // sent.
                BillingClient billingClient2 = trialActivity.billingClient;
                if (billingClient2 != null) {
                    billingClient2.querySkuDetailsAsync(params, new TrialSkuDetailsListener(trialActivity));
                }
            }
        }
    }
}
