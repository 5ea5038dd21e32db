/*
 * Starts the Trial and Unlock paywalls directly and checks their plan prices, a purchase flow that
 * buys nothing, the more-options toggle, the terms link and the close button. It then checks that
 * a purchase handed to BillingClient.givePurchaseForTest is acknowledged, sets the is_subscribe
 * preference and opens Home. assertStaysUnpaid and assertOpensHome read the paywall's finishing
 * state and its next started intent, and each read removes that intent. Given purchases are
 * cleared after every test.
 */
package app.ixsavex.paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.utils.AppPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The trial and unlock paywalls (J03, J04), started directly as the purchase checks keep them behind: the billing
 * stand-in's prices, its unpaid purchase flow, the options sheet, the terms, close; and a purchase a test gives.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    @After
    public void forgetPurchases() {
        // Without this, a purchase given in one test would still be held for the next.
        BillingClient.clearPurchasesForTest();
    }

    @Test
    public void trialShowsPlansAndItsCloseStartsTheFreeTrial() {
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class).setup().get();
        // Runs posted work before the price labels are read.
        idle();
        assertEquals("3-day free trial, then $29.99/year.\nCancel anytime.", text(trial, R.id.tv_yearly_sub));
        assertEquals("3-day free trial, then $4.99/month", text(trial, R.id.tvSubscriptionMonthly));
        assertEquals("3-day free trial, then $1.99/week", text(trial, R.id.tvSubscriptionWeekly));

        // With no purchase given, the yearly button leaves the paywall open, starts nothing and
        // sets no subscription.
        trial.findViewById(R.id.btn_continue_yr_sub).performClick();
        idle();
        assertStaysUnpaid(trial);

        // Each tap flips the label between the two texts, starting from "More options".
        trial.findViewById(R.id.llMoreOption).performClick();
        assertEquals("Fewer options", text(trial, R.id.tvMoreOption));
        trial.findViewById(R.id.llMoreOption).performClick();
        assertEquals("More options", text(trial, R.id.tvMoreOption));

        trial.findViewById(R.id.tvTermsNConditions).performClick();
        Intent terms = shadowOf(trial).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms open as a view intent on an https address.
        assertEquals("https", terms.getData().getScheme());

        trial.findViewById(R.id.ivClose).performClick();
        // On Trial, close sets the free-trial flag and goes on to Home.
        assertTrue(AppPreferences.preferences.getBoolean("free_trial_started", false));
        assertOpensHome(trial);
    }

    @Test
    public void unlockShowsPlansAndItsCloseLeaves() {
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        idle();
        assertEquals("$29.99 per year", text(unlock, R.id.tvSubscriptionYearly));
        assertEquals("$4.99 per month", text(unlock, R.id.tvSubscriptionMonthly));
        assertEquals("$1.99 per week", text(unlock, R.id.tvSubscriptionWeekly));

        unlock.findViewById(R.id.llSubscriptionYearly).performClick();
        idle();
        assertStaysUnpaid(unlock);

        // Unlock learns the sheet's state from the sheet's callback, once the sheet has settled.
        unlock.findViewById(R.id.llMoreOption).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Fewer options", text(unlock, R.id.tvMoreOption));
        unlock.findViewById(R.id.llMoreOption).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("More options", text(unlock, R.id.tvMoreOption));

        unlock.findViewById(R.id.tvTermsNConditions).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(unlock).getNextStartedActivity().getAction());

        // On Unlock, close only finishes: nothing is started and no subscription is set.
        unlock.findViewById(R.id.ivClose).performClick();
        assertTrue(unlock.isFinishing());
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertFalse(AppPreferences.preferences.getBoolean("is_subscribe", false));
    }

    @Test
    public void onlyAPurchaseTheTestGaveUnlocks() throws Exception {
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class).setup().get();
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        idle();
        // Each paywall asks for a different plan; these first taps find nothing bought, and only
        // the second round, after the purchases are given, unlocks.
        trial.findViewById(R.id.llSubscriptionWeekly).performClick();
        unlock.findViewById(R.id.llSubscriptionMonthly).performClick();
        idle();
        assertStaysUnpaid(trial);
        assertStaysUnpaid(unlock);

        Purchase weekly = purchase("free_trial_weekly_subscription", "trial-token");
        Purchase monthly = purchase("monthly_subscription", "unlock-token");
        // Given before the second taps, so those flows find the purchases, acknowledge them and
        // open Home from both paywalls.
        BillingClient.givePurchaseForTest(weekly);
        BillingClient.givePurchaseForTest(monthly);
        trial.findViewById(R.id.llSubscriptionWeekly).performClick();
        unlock.findViewById(R.id.llSubscriptionMonthly).performClick();
        idle();
        assertTrue(weekly.isAcknowledged());
        assertTrue(monthly.isAcknowledged());
        assertTrue(AppPreferences.preferences.getBoolean("is_subscribe", false));
        assertOpensHome(trial);
        assertOpensHome(unlock);
    }

    private static Purchase purchase(String sku, String token) throws Exception {
        // Builds an unacknowledged purchase from JSON with the given product id and token and an
        // empty signature.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":1,\"acknowledged\":false}", "");
    }

    private static void assertStaysUnpaid(Activity paywall) {
        assertFalse(paywall.isFinishing());
        // getNextStartedActivity removes the intent it returns, so null here also means no earlier
        // step left an unchecked start behind.
        assertNull(shadowOf(paywall).getNextStartedActivity());
        assertFalse(AppPreferences.preferences.getBoolean("is_subscribe", false));
    }

    private static void assertOpensHome(Activity paywall) {
        // The next started intent must be Home, and the paywall must be finishing.
        assertEquals(HomeActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paywall.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
