/*
 * Fills the trial screen with subscription prices once the billing library answers the SKU query.
 * Each returned SkuDetails whose id is one of the three free-trial SKUs writes a price line into
 * the matching TextView. It also stores BillingFlowParams built from those details in the
 * activity's yearlyProduct, monthlyProduct or weeklyProduct field. Other ids are skipped, and a
 * SKU missing from the answer leaves its text and field as they were.
 */
package app.ixsavex.listeners;

import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.binding.ActivityTrialBinding;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrialSkuDetailsListener implements SkuDetailsResponseListener {
    /**
     * Holds the binding and the three product fields that this listener writes.
     */
    public final TrialActivity activity;

    public TrialSkuDetailsListener(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    private static void showSkuDetails(TrialActivity trialActivity, BillingResult billingResult, List list) {
        // Null arguments throw here, before any view changes.
        Intrinsics.checkNotNullParameter(trialActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        // Code 0 is OK; any other code, or a null list, leaves the screen unchanged.
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) iterator.next();
                // The three id checks are separate ifs, so each detail is compared against all
                // three ids, though it can match at most one.
                if (Intrinsics.areEqual(skuDetails.getSku(), "free_trial_yearly_subscription")) {
                    ActivityTrialBinding trialActivityBinding = trialActivity.binding;
                    if (trialActivityBinding != null) {
                        TextView textView = trialActivityBinding.tvYearlySub;
                        // The yearly line joins the trial text, the price and the text_year suffix
                        // with no space between price and suffix, then adds a second line. With
                        // trial text T, price P and suffix Y, the result is "T PY." followed by a
                        // newline and "Cancel anytime.".
                        String text = String.format("%s %s%s.\nCancel anytime.", Arrays.copyOf(new Object[]{trialActivity.getString(R.string.text_3_day_trial), skuDetails.getPrice(), trialActivity.getString(R.string.text_year)}, 3));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        textView.setText(text);
                        // BillingFlowParams is the object the billing library takes to start a
                        // purchase; this one wraps only the yearly details.
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        trialActivity.yearlyProduct = flowParamsBuilder.build();
                    } else {
                        // A missing binding throws and stops handling of the remaining details.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (Intrinsics.areEqual(skuDetails.getSku(), "free_trial_monthly_subscription")) {
                    ActivityTrialBinding trialActivityBinding2 = trialActivity.binding;
                    if (trialActivityBinding2 != null) {
                        TextView textView2 = trialActivityBinding2.tvSubscriptionMonthly;
                        // The monthly line uses the same pattern without the second line: T, P and
                        // the month suffix M give "T PM".
                        String text = String.format("%s %s%s", Arrays.copyOf(new Object[]{trialActivity.getString(R.string.text_3_day_trial), skuDetails.getPrice(), trialActivity.getString(R.string.text_month)}, 3));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        textView2.setText(text);
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        trialActivity.monthlyProduct = flowParamsBuilder.build();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (Intrinsics.areEqual(skuDetails.getSku(), "free_trial_weekly_subscription")) {
                    ActivityTrialBinding trialActivityBinding3 = trialActivity.binding;
                    if (trialActivityBinding3 != null) {
                        TextView textView3 = trialActivityBinding3.tvSubscriptionWeekly;
                        // The weekly line follows the same pattern: T, P and the week suffix W
                        // give "T PW".
                        String text = String.format("%s %s%s", Arrays.copyOf(new Object[]{trialActivity.getString(R.string.text_3_day_trial), skuDetails.getPrice(), trialActivity.getString(R.string.text_week)}, 3));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        textView3.setText(text);
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails);
                        // A later detail with the same id would overwrite this field, so the last
                        // match wins.
                        trialActivity.weeklyProduct = flowParamsBuilder.build();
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
        // The billing library calls this with the query result, and it simply forwards to the
        // static handler.
        showSkuDetails(this.activity, billingResult, list);
    }
}
