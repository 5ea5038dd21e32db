package app.ixsavex.listeners;

import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.binding.UnlockActivityBinding;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import o.a.a.a.e;
import o.a.a.a.g;
import o.a.a.a.k;

import q.r.b.h;

/**
 * Fills each plan's price text and stores its purchase-flow object from the queried SKU details.
 */
public final class UnlockSkuDetailsListener implements k {
    public final UnlockActivity activity;

    public UnlockSkuDetailsListener(UnlockActivity unlockActivity) {
        this.activity = unlockActivity;
    }

    private static void showSkuDetails(UnlockActivity unlockActivity, g billingResult, List list) {
        h.e(unlockActivity, "this$0");
        h.e(billingResult, "billingResult1");
        // A non-zero code or a null list leaves every text and stored details object unchanged.
        if (billingResult.a == 0 && list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) iterator.next();
                // SKUs are matched by exact id, and unknown ids are skipped. A missing plan keeps
                // its previous text and details.
                if (h.a(skuDetails.b(), "yearly_subscription")) {
                    UnlockActivityBinding unlockActivityBinding = unlockActivity.binding;
                    if (unlockActivityBinding != null) {
                        TextView textView = unlockActivityBinding.yearlyText;
                        // With price P and per-year label Y, the text is "P Y", with a single
                        // space between them.
                        String text = String.format("%s %s", Arrays.copyOf(new Object[]{skuDetails.a(), unlockActivity.getString(R.string.text_per_year)}, 2));
                        h.d(text, "java.lang.String.format(format, *args)");
                        textView.setText(text);
                        e flowParamsBuilder = new e();
                        flowParamsBuilder.b(skuDetails);
                        // yearlyDetails is set only when this SKU comes back. If the query omits
                        // it, it keeps its earlier value.
                        unlockActivity.yearlyDetails = flowParamsBuilder.a();
                    } else {
                        h.k("binding");
                        throw null;
                    }
                }
                if (h.a(skuDetails.b(), "monthly_subscription")) {
                    UnlockActivityBinding unlockActivityBinding2 = unlockActivity.binding;
                    if (unlockActivityBinding2 != null) {
                        TextView textView2 = unlockActivityBinding2.monthlyText;
                        // The monthly and weekly texts use the same "P label" pattern with their
                        // own per-period label.
                        String text = String.format("%s %s", Arrays.copyOf(new Object[]{skuDetails.a(), unlockActivity.getString(R.string.text_per_month)}, 2));
                        h.d(text, "java.lang.String.format(format, *args)");
                        textView2.setText(text);
                        e flowParamsBuilder = new e();
                        flowParamsBuilder.b(skuDetails);
                        unlockActivity.monthlyDetails = flowParamsBuilder.a();
                    } else {
                        h.k("binding");
                        throw null;
                    }
                }
                if (h.a(skuDetails.b(), "weekly_subscription")) {
                    UnlockActivityBinding unlockActivityBinding3 = unlockActivity.binding;
                    if (unlockActivityBinding3 != null) {
                        TextView textView3 = unlockActivityBinding3.weeklyText;
                        String text = String.format("%s %s", Arrays.copyOf(new Object[]{skuDetails.a(), unlockActivity.getString(R.string.text_per_week)}, 2));
                        h.d(text, "java.lang.String.format(format, *args)");
                        textView3.setText(text);
                        e flowParamsBuilder = new e();
                        flowParamsBuilder.b(skuDetails);
                        unlockActivity.weeklyDetails = flowParamsBuilder.a();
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
