/*
 * A billing connection listener for the unlock screen. When setup reports code 0 and the
 * activity's client is ready, it queries subscription details for three SKUs and passes the answer
 * to UnlockSkuDetailsListener, which shows the prices. A disconnect or a non-zero code leaves the
 * screen without prices.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.UnlockActivity;

import java.util.ArrayList;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockBillingSetupListener implements BillingClientStateListener {
    public final UnlockActivity activity;

    public UnlockBillingSetupListener(UnlockActivity unlockActivity) {
        this.activity = unlockActivity;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Code 0 is the Play Billing OK response; other codes end the setup handling.
        if (billingResult.getResponseCode() == 0) {
            BillingClient billingClient = this.activity.billingClient;
            // A null client counts as not ready, so no query is built.
            if (Intrinsics.areEqual(billingClient == null ? null : Boolean.valueOf(billingClient.isReady()), Boolean.TRUE)) {
                // These ids must match the ones UnlockSkuDetailsListener looks for, or the
                // matching prices stay blank.
                ArrayList skus = new ArrayList();
                skus.add("yearly_subscription");
                skus.add("monthly_subscription");
                skus.add("weekly_subscription");
                ArrayList arrayList = new ArrayList(skus);
                UnlockActivity unlockActivity = this.activity;
                // The client is read again just before querying; if it is null, no query is sent.
                BillingClient billingClient2 = unlockActivity.billingClient;
                if (billingClient2 != null) {
                    SkuDetailsParams params = SkuDetailsParams.newBuilder()
                            .setSkusList(arrayList)
                            .setType(BillingClient.SkuType.SUBS).build();
                    billingClient2.querySkuDetailsAsync(params, new UnlockSkuDetailsListener(unlockActivity));
                }
            }
        }
    }
}
