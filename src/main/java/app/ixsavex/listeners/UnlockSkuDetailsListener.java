/*
 * Fills the unlock screen with subscription prices once the billing library answers the SKU query.
 * Each returned SkuDetails whose id is yearly_subscription, monthly_subscription or
 * weekly_subscription writes "price per-period" text into the matching TextView. It also stores
 * BillingFlowParams for those details in yearlyDetails, monthlyDetails or weeklyDetails. Other ids
 * are skipped, and a SKU missing from the answer leaves its text and field unchanged.
 */
package app.ixsavex.listeners;

import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.binding.UnlockActivityBinding;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockSkuDetailsListener implements SkuDetailsResponseListener {
    /**
     * Holds the binding and the three details fields that this listener writes.
     */
    public final UnlockActivity activity;

    public UnlockSkuDetailsListener(UnlockActivity unlockActivity) {
        this.activity = unlockActivity;
    }

    private static void showSkuDetails(UnlockActivity unlockActivity, BillingResult billingResult, List list) {
        // Null arguments throw here, before any view changes.
        Intrinsics.checkNotNullParameter(unlockActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        // Code 0 is OK; any other code, or a null list, leaves the screen unchanged.
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) iterator.next();
                // The three id checks are separate ifs, so each detail is compared against all
                // three ids, though it can match at most one.
                if (Intrinsics.areEqual(skuDetails.getSku(), "yearly_subscription")) {
                    UnlockActivityBinding unlockActivityBinding = unlockActivity.binding;
                    if (unlockActivityBinding != null) {
                        TextView textView = unlockActivityBinding.tvSubscriptionYearly;
                        // The price and the text_per_year string are joined by one space, so price
                        // P and suffix Q give "P Q". Unlike the trial screen, no trial text is
                        // added.
                        String text = String.format("%s %s", Arrays.copyOf(new Object[]{skuDetails.getPrice(), unlockActivity.getString(R.string.text_per_year)}, 2));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        textView.setText(text);
                        // These params are what the billing library takes to start a purchase of
                        // the yearly subscription.
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        unlockActivity.yearlyDetails = flowParamsBuilder.build();
                    } else {
                        // A missing binding throws and stops handling of the remaining details.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (Intrinsics.areEqual(skuDetails.getSku(), "monthly_subscription")) {
                    UnlockActivityBinding unlockActivityBinding2 = unlockActivity.binding;
                    if (unlockActivityBinding2 != null) {
                        TextView textView2 = unlockActivityBinding2.tvSubscriptionMonthly;
                        // The monthly line follows the same pattern with text_per_month, so P and
                        // M give "P M".
                        String text = String.format("%s %s", Arrays.copyOf(new Object[]{skuDetails.getPrice(), unlockActivity.getString(R.string.text_per_month)}, 2));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        textView2.setText(text);
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        unlockActivity.monthlyDetails = flowParamsBuilder.build();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (Intrinsics.areEqual(skuDetails.getSku(), "weekly_subscription")) {
                    UnlockActivityBinding unlockActivityBinding3 = unlockActivity.binding;
                    if (unlockActivityBinding3 != null) {
                        TextView textView3 = unlockActivityBinding3.tvSubscriptionWeekly;
                        // The weekly line follows the same pattern with text_per_week, so P and W
                        // give "P W".
                        String text = String.format("%s %s", Arrays.copyOf(new Object[]{skuDetails.getPrice(), unlockActivity.getString(R.string.text_per_week)}, 2));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        textView3.setText(text);
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        // A later detail with the same id would overwrite this field, so the last
                        // match wins.
                        unlockActivity.weeklyDetails = flowParamsBuilder.build();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // The billing library calls this with the query result, and it forwards to the static
        // handler.
        showSkuDetails(this.activity, billingResult, list);
    }
}
