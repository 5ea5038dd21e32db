package app.ixsavex.listeners;

import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.binding.TrialActivityBinding;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import o.a.a.a.e;
import o.a.a.a.g;
import o.a.a.a.k;

import q.r.b.h;

/**
 * Fills each trial plan's price text and stores a purchase-flow object for that plan from the
 * queried SKU details.
 */
public final class TrialSkuDetailsListener implements k {
    public final TrialActivity activity;

    public TrialSkuDetailsListener(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    private static void showSkuDetails(TrialActivity trialActivity, g billingResult, List list) {
        h.e(trialActivity, "this$0");
        h.e(billingResult, "billingResult1");
        // A non-zero code or a null list leaves every text and stored product unchanged.
        if (billingResult.a == 0 && list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) iterator.next();
                // SKUs are matched by exact id, and unknown ids are skipped. A plan whose id is
                // absent keeps its previous text and product.
                if (h.a(skuDetails.b(), "free_trial_yearly_subscription")) {
                    TrialActivityBinding trialActivityBinding = trialActivity.binding;
                    if (trialActivityBinding != null) {
                        TextView textView = trialActivityBinding.yearlyText;
                        // With trial label T, price P and year label Y, the text is "T PY.\nCancel
                        // anytime.". There is no space between the price and the label.
                        String text = String.format("%s %s%s.\nCancel anytime.", Arrays.copyOf(new Object[]{trialActivity.getString(R.string.text_3_day_trial), skuDetails.a(), trialActivity.getString(R.string.text_year)}, 3));
                        h.d(text, "java.lang.String.format(format, *args)");
                        textView.setText(text);
                        e flowParamsBuilder = new e();
                        flowParamsBuilder.b(skuDetails);
                        // yearlyProduct is set only when this SKU comes back. If the query omits
                        // it, it keeps its earlier value.
                        trialActivity.yearlyProduct = flowParamsBuilder.a();
                    } else {
                        h.k("binding");
                        throw null;
                    }
                }
                if (h.a(skuDetails.b(), "free_trial_monthly_subscription")) {
                    TrialActivityBinding trialActivityBinding2 = trialActivity.binding;
                    if (trialActivityBinding2 != null) {
                        TextView textView2 = trialActivityBinding2.monthlyText;
                        // The monthly and weekly texts follow the yearly pattern, "T PM", but drop
                        // the trailing period and the cancel line.
                        String text = String.format("%s %s%s", Arrays.copyOf(new Object[]{trialActivity.getString(R.string.text_3_day_trial), skuDetails.a(), trialActivity.getString(R.string.text_month)}, 3));
                        h.d(text, "java.lang.String.format(format, *args)");
                        textView2.setText(text);
                        e flowParamsBuilder = new e();
                        flowParamsBuilder.b(skuDetails);
                        trialActivity.monthlyProduct = flowParamsBuilder.a();
                    } else {
                        h.k("binding");
                        throw null;
                    }
                }
                if (h.a(skuDetails.b(), "free_trial_weekly_subscription")) {
                    TrialActivityBinding trialActivityBinding3 = trialActivity.binding;
                    if (trialActivityBinding3 != null) {
                        TextView textView3 = trialActivityBinding3.weeklyText;
                        String text = String.format("%s %s%s", Arrays.copyOf(new Object[]{trialActivity.getString(R.string.text_3_day_trial), skuDetails.a(), trialActivity.getString(R.string.text_week)}, 3));
                        h.d(text, "java.lang.String.format(format, *args)");
                        textView3.setText(text);
                        e flowParamsBuilder = new e();
                        flowParamsBuilder.b(skuDetails);
                        trialActivity.weeklyProduct = flowParamsBuilder.a();
                    } else {
                        h.k("binding");
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public final void a(g billingResult, List list) {
        showSkuDetails(this.activity, billingResult, list);
    }
}
