/*
 * Holds the trial screen's views as final fields, so callers reach them all through one object
 * instead of repeated lookups. There is no inflate or bind method. Every view is passed to the
 * constructor, which only stores each argument in the field of the same name and checks nothing,
 * so a null argument stays null.
 */
package app.ixsavex.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ixsavex.custom.SMButton;

/**
 * Holds the trial screen's views (activity_trial), found by TrialActivity before construction.
 * The plan prices are shown in tvYearlySub, tvSubscriptionMonthly and tvSubscriptionWeekly.
 */
public final class ActivityTrialBinding {
    public final CoordinatorLayout rootView;

    public final LinearLayout bottomSheet;

    public final SMButton btnContinueYrSub;

    public final ImageView ivClose;

    public final ImageView ivMoreOption;

    public final LinearLayout llMoreOption;

    public final LinearLayout llSubscriptionMonthly;

    public final LinearLayout llSubscriptionWeekly;

    /**
     * tvLogin and tvRestorePurchase are SMButton, like btnContinueYrSub, despite their tv prefix.
     */
    public final SMButton tvLogin;

    public final TextView tvMoreOption;

    public final SMButton tvRestorePurchase;

    public final TextView tvSubscriptionMonthly;

    public final TextView tvSubscriptionWeekly;

    public final TextView tvTermsNConditions;

    public final TextView tvYearlySub;

    /**
     * Arguments are positional, and many share a type: four LinearLayouts, five TextViews, three
     * SMButtons and two ImageViews. Swapping two of the same type compiles but wires the wrong
     * view. For example, passing llSubscriptionWeekly before llSubscriptionMonthly swaps the two
     * plan rows.
     */
    public ActivityTrialBinding(CoordinatorLayout rootView, LinearLayout bottomSheet,
            SMButton btnContinueYrSub, ImageView ivClose, ImageView ivMoreOption,
            LinearLayout llMoreOption, LinearLayout llSubscriptionMonthly,
            LinearLayout llSubscriptionWeekly, SMButton tvLogin, TextView tvMoreOption,
            SMButton tvRestorePurchase, TextView tvSubscriptionMonthly, TextView tvSubscriptionWeekly,
            TextView tvTermsNConditions, TextView tvYearlySub) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnContinueYrSub = btnContinueYrSub;
        this.ivClose = ivClose;
        this.ivMoreOption = ivMoreOption;
        this.llMoreOption = llMoreOption;
        this.llSubscriptionMonthly = llSubscriptionMonthly;
        this.llSubscriptionWeekly = llSubscriptionWeekly;
        this.tvLogin = tvLogin;
        this.tvMoreOption = tvMoreOption;
        this.tvRestorePurchase = tvRestorePurchase;
        this.tvSubscriptionMonthly = tvSubscriptionMonthly;
        this.tvSubscriptionWeekly = tvSubscriptionWeekly;
        this.tvTermsNConditions = tvTermsNConditions;
        this.tvYearlySub = tvYearlySub;
    }
}
