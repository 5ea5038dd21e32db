/*
 * Decides where the splash screen goes once the billing client connects. Any subscription purchase
 * marks the user subscribed in preferences and opens the main screen. With none, an install under
 * seven days old opens the main screen if a free trial was already started and TrialActivity if
 * not; an older install opens UnlockActivity. Each path that returns normally finishes the splash,
 * and a missing preferences object throws instead.
 */
package app.ixsavex.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ixsavex.activity.SplashActivity;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.utils.AppPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SplashBillingListener implements BillingClientStateListener {
    public final SplashActivity activity;

    @Override
    public void onBillingServiceDisconnected() {
    }

    public SplashBillingListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult gVar) {
        try {
            Intrinsics.checkNotNullParameter(gVar, "billingResult");
            BillingClient billingClient = this.activity.billingClient;
            // Both stay null when billingClient is null, which sends control into the no-purchase
            // branch.
            List<Purchase> purchases = null;
            Purchase.PurchasesResult purchasesResult = null;
            if (billingClient != null) {
                // queryPurchases returns its result directly rather than through a callback, so
                // the branch below can use it at once.
                purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            }
            if (purchasesResult != null) {
                purchases = purchasesResult.getPurchasesList();
            }
            // i works as a flag and is set to 1 when the install is inside the seven-day window.
            int i = 0;
            if (purchases == null || purchases.isEmpty()) {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                // Still within seven days of the first install
                if (System.currentTimeMillis() - context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime < 604800000L) {
                    // 604800000 ms is 7 × 24 × 60 × 60 × 1000; an install three days old gives
                    // about 259200000 ms, below the limit, so i becomes 1.
                    i = 1;
                }
                if (i != 0) {
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    if (sharedPreferences != null) {
                        // The default is false, so a missing key sends the user to TrialActivity.
                        if (sharedPreferences.getBoolean("free_trial_started", false)) {
                            this.activity.openMainScreen();
                        } else {
                            SplashActivity splashActivity = this.activity;
                            splashActivity.startActivity(new Intent(splashActivity, TrialActivity.class));
                        }
                    } else {
                        // Null preferences are reported as uninitialized and the throw leaves the
                        // splash unfinished.
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                } else {
                    SplashActivity splashActivity2 = this.activity;
                    splashActivity2.startActivity(new Intent(splashActivity2, UnlockActivity.class));
                }
                // finish runs after whichever activity was started, so the splash does not stay
                // behind it.
                this.activity.finish();
                return;
            }
            SharedPreferences sharedPreferences2 = AppPreferences.preferences;
            if (sharedPreferences2 != null) {
                SharedPreferences.Editor edit = sharedPreferences2.edit();
                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the main screen opens without waiting for the write.
                edit.putBoolean("is_subscribe", true);
                edit.apply();
                this.activity.openMainScreen();
                this.activity.finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } catch (Throwable thrown) {
            // getPackageInfo declares a checked exception; sneakyThrow lets it and any other
            // throwable leave unwrapped, although this callback declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
