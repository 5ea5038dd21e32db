/*
 * Builds the unlock screen's holder in one step: inflate creates the layout, casts its root and
 * fetches all fourteen child views through requireView, which stops at the first id not found. The
 * constructor then stores the references without checks.
 */
package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ixsavex.R;

/**
 * Holds the unlock screen's views (activity_unlock). The plan prices are shown in
 * tvSubscriptionYearly, tvSubscriptionMonthly and tvSubscriptionWeekly.
 */
public final class UnlockActivityBinding {
    public final CoordinatorLayout rootView;

    /**
     * Looked up as R.id.bottom_sheet; every other field has the same name as its id.
     */
    public final LinearLayout bottomSheet;

    public final ImageView ivClose;

    public final ImageView ivMoreOption;

    public final LinearLayout llMoreOption;

    public final LinearLayout llSubscriptionMonthly;

    public final LinearLayout llSubscriptionWeekly;

    public final LinearLayout llSubscriptionYearly;

    public final TextView tvLogin;

    public final TextView tvMoreOption;

    public final TextView tvRestorePurchase;

    public final TextView tvSubscriptionMonthly;

    public final TextView tvSubscriptionWeekly;

    public final TextView tvSubscriptionYearly;

    public final TextView tvTermsNConditions;

    /**
     * Seven TextViews and four LinearLayouts come in a row, so a swapped pair of arguments would
     * still compile; the order must match the requireView calls in inflate one for one.
     */
    public UnlockActivityBinding(CoordinatorLayout rootView, LinearLayout bottomSheet,
            ImageView ivClose, ImageView ivMoreOption, LinearLayout llMoreOption,
            LinearLayout llSubscriptionMonthly, LinearLayout llSubscriptionWeekly,
            LinearLayout llSubscriptionYearly, TextView tvLogin, TextView tvMoreOption,
            TextView tvRestorePurchase, TextView tvSubscriptionMonthly, TextView tvSubscriptionWeekly,
            TextView tvSubscriptionYearly, TextView tvTermsNConditions) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.ivClose = ivClose;
        this.ivMoreOption = ivMoreOption;
        this.llMoreOption = llMoreOption;
        this.llSubscriptionMonthly = llSubscriptionMonthly;
        this.llSubscriptionWeekly = llSubscriptionWeekly;
        this.llSubscriptionYearly = llSubscriptionYearly;
        this.tvLogin = tvLogin;
        this.tvMoreOption = tvMoreOption;
        this.tvRestorePurchase = tvRestorePurchase;
        this.tvSubscriptionMonthly = tvSubscriptionMonthly;
        this.tvSubscriptionWeekly = tvSubscriptionWeekly;
        this.tvSubscriptionYearly = tvSubscriptionYearly;
        this.tvTermsNConditions = tvTermsNConditions;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_unlock without a parent; a missing view fails with its resource name.
     */
    public static UnlockActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, inflate returns the layout's own root and does not turn its layout_
        // attributes into LayoutParams. The cast below then needs that root to be a
        // CoordinatorLayout, or it throws ClassCastException before any lookup runs.
        View root = inflater.inflate(R.layout.activity_unlock, null, false);
        // Arguments are evaluated left to right, so the lookups run in the order listed and the
        // first missing view throws before the later ones are tried.
        return new UnlockActivityBinding((CoordinatorLayout) root,
                requireView(root, R.id.bottom_sheet),
                requireView(root, R.id.ivClose),
                requireView(root, R.id.ivMoreOption),
                requireView(root, R.id.llMoreOption),
                requireView(root, R.id.llSubscriptionMonthly),
                requireView(root, R.id.llSubscriptionWeekly),
                requireView(root, R.id.llSubscriptionYearly),
                requireView(root, R.id.tvLogin),
                requireView(root, R.id.tvMoreOption),
                requireView(root, R.id.tvRestorePurchase),
                requireView(root, R.id.tvSubscriptionMonthly),
                requireView(root, R.id.tvSubscriptionWeekly),
                requireView(root, R.id.tvSubscriptionYearly),
                requireView(root, R.id.tvTermsNConditions));
    }

    // Finds a view of the inflated layout; a missing view fails with the view's resource name.
    private static <T extends View> T requireView(View root, int id) {
        // findViewById's generic return is unchecked, so a view of the wrong type is not caught
        // here; the ClassCastException comes in inflate, where the result meets the constructor's
        // parameter type.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
