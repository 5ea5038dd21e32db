/*
 * Runs a paywall that sells a weekly, monthly or yearly subscription through Google Play Billing,
 * with email login or restore as another way in. onCreate builds the billing client with this
 * activity as its purchase listener, starts the connection and sends every tappable view to
 * onClick. Each plan button launches checkout from a prepared BillingFlowParams field, and Play
 * reports the outcome to onPurchasesUpdated. On success that method acknowledges the purchase,
 * marks the user subscribed, opens the main screen and finishes. The login path instead passes the
 * server's answer to an inline callback, which stores the account and routes by HTTP status to
 * more dialogs or an error toast.
 */
package app.ixsavex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ixsavex.R;
import app.ixsavex.binding.UnlockActivityBinding;
import app.dialog.LoginCodeDialog;
import app.dialog.LoginCodeResultCallback;
import app.dialog.LoginWithEmailDialog;
import app.dialog.RestoreAccountDialog;
import app.ixsavex.immersive.BaseActivity;
import app.ixsavex.listeners.UnlockAcknowledgeListener;
import app.ixsavex.listeners.UnlockBillingSetupListener;
import app.ixsavex.listeners.UnlockLoginCallback;
import app.ixsavex.listeners.UnlockSheetCallback;
import app.ixsavex.model.LoginWithEmailResponse;
import app.ixsavex.utils.AppPreferences;
import app.ixsavex.utils.DensityUtils;
import app.ixsavex.utils.NetworkUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public final class UnlockActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {


    public BillingClient billingClient;
    /**
     * Read only by the llMoreOption branch. It starts collapsed and this class never assigns it
     * again, so if nothing else writes it, every tap takes the expand branch.
     */
    public int sheetState = BottomSheetBehavior.STATE_COLLAPSED;
    public BottomSheetBehavior<View> bottomSheetBehavior;

    public UnlockActivityBinding binding;

    /**
     * Ready-made purchase requests for the three plans. This class never assigns them, so each
     * stays null until set from outside, and while null its button shows unexpected_error instead
     * of opening checkout.
     */
    public BillingFlowParams yearlyDetails;
    public BillingFlowParams monthlyDetails;
    public BillingFlowParams weeklyDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before the views below are used.
        // BottomSheetBehavior.from also throws unless binding.bottomSheet is a direct child of a
        // CoordinatorLayout.
        binding = UnlockActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // setListener(this) sends the outcome of every purchase flow launched from the plan
        // buttons to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        binding.tvTermsNConditions.setOnClickListener(this);

        binding.tvLogin.setOnClickListener(this);
        binding.llMoreOption.setOnClickListener(this);
        binding.llSubscriptionYearly.setOnClickListener(this);
        binding.llSubscriptionMonthly.setOnClickListener(this);
        binding.llSubscriptionWeekly.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvRestorePurchase.setOnClickListener(this);

        bottomSheetBehavior.addBottomSheetCallback(new UnlockSheetCallback(this));
        if (billingClient != null) {
            // Start the billing connection
            billingClient.startConnection(new UnlockBillingSetupListener(this));
        }
    }

    /**
     * Codes other than the two handled, such as a cancelled checkout or an error, fall through
     * with no message and leave the paywall open. A success code with a null or empty list is also
     * ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // 0: purchase succeeded
        if ((billingResult.getResponseCode() == 0) && list != null && list.size() > 0) {
            // Only the first purchase in the list is checked and acknowledged. Play refunds
            // purchases left unacknowledged for three days, and an already acknowledged one needs
            // no second call.
            if (!list.get(0).isAcknowledged()) {
                String purchaseToken = list.get(0).getPurchaseToken();
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build();

                if (billingClient != null) {
                    // Acknowledging is asynchronous, so the flag is written and the screen closed
                    // without waiting for its result.
                    billingClient.acknowledgePurchase(params, UnlockAcknowledgeListener.instance);
                }
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the main screen opened next already reads true under is_subscribe.
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String key = "is_subscribe";
            editor.putBoolean(key, true);
            editor.apply();
            openMainScreen();
            finish();
        } else if (billingResult.getResponseCode() == 7) {
            // 7: item already owned
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            // An already owned item takes the same path as a fresh purchase, without
            // acknowledging, so a user who buys a plan they already hold is let through.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String key = "is_subscribe";
            editor.putBoolean(key, true);
            editor.apply();
            openMainScreen();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        final Intent intent;
        DensityUtils.preventDoubleClick(view);
        switch (view.getId()) {
            case R.id.ivClose:
                // Past the trial window there is no free way on: closing the paywall leaves the
                // app, also where the splash screen stays below it (SplashEmailLoginCallback).
                finishAffinity();
                break;
            case R.id.llSubscriptionWeekly:
                // All three plans check in the same order: no network shows network_not_available,
                // a missing client or params shows unexpected_error, and otherwise
                // launchBillingFlow opens Play's checkout.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (billingClient != null && weeklyDetails != null) {
                        // The local variable shadows the field, so the inner check and the launch
                        // use one reference.
                        BillingClient billingClient = this.billingClient;
                        if (billingClient != null && weeklyDetails != null) {
                            billingClient.launchBillingFlow(this, weeklyDetails);
                        }
                    } else {
                        NetworkUtils.showMessage(this, getString(R.string.unexpected_error));
                    }
                } else {
                    NetworkUtils.showMessage(this, getString(R.string.network_not_available));
                }
                break;
            case R.id.llSubscriptionMonthly:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (billingClient != null && monthlyDetails != null) {
                        if (billingClient != null && monthlyDetails != null) {
                            billingClient.launchBillingFlow(this, monthlyDetails);
                        }
                    } else {
                        NetworkUtils.showMessage(this, getString(R.string.unexpected_error));
                    }
                } else {
                    NetworkUtils.showMessage(this, getString(R.string.network_not_available));
                }
                break;
            case R.id.llSubscriptionYearly:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (billingClient != null && yearlyDetails != null) {
                        if (billingClient != null && yearlyDetails != null) {
                            billingClient.launchBillingFlow(this, yearlyDetails);
                        }
                    } else {
                        NetworkUtils.showMessage(this, getString(R.string.unexpected_error));
                    }
                } else {
                    NetworkUtils.showMessage(this, getString(R.string.network_not_available));
                }
                break;
            case R.id.llMoreOption:
                // Only the two settled states are handled, so a tap while sheetState holds any
                // other value does nothing. The label and arrow switch at once, not when the sheet
                // finishes moving.
                if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    binding.tvMoreOption.setText(getString(R.string.text_less_options));
                    binding.ivMoreOption.setImageResource(R.drawable.ic_down_arrow);
                } else if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    binding.tvMoreOption.setText(getString(R.string.more_options));
                    binding.ivMoreOption.setImageResource(R.drawable.ic_up_arrow);
                }
                break;

            case R.id.tvTermsNConditions:
                // Opens the fixed terms address in whatever app handles ACTION_VIEW web links.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/terms.html"));
                UnlockActivity.this.startActivity(intent);
                break;
            case R.id.tvLogin:
            case R.id.tvRestorePurchase:
                // Login and restore share one dialog. Its callback receives the HTTP response and
                // the email typed, and must return Unit.INSTANCE because it implements Kotlin's
                // Function2.
                new LoginWithEmailDialog((BaseActivity) UnlockActivity.this, new Function2<Response<LoginWithEmailResponse>, String, Unit>() {

                    @Override
                    public Unit invoke(Response<LoginWithEmailResponse> apiResponse, String email) {
                        // Statuses other than 200, 401, 404, 400 and 500 fall through with no
                        // feedback.
                        switch (apiResponse.code()) {
                            case 200:
                                LoginWithEmailResponse body = ((LoginWithEmailResponse) apiResponse.body());
                                if (body != null) {
                                    // The account is saved even when it is not subscribed. In that
                                    // case the user stays on the paywall but is now logged in.
                                    AppPreferences.setEmail(email);
                                    AppPreferences.setToken(body.getToken());
                                    AppPreferences.setUserId(body.getUserId());
                                    AppPreferences.setSubscribed(body.isSubscribed());
                                    if (body.isSubscribed()) {
                                        UnlockActivity.this.openMainScreen();
                                        UnlockActivity.this.finish();
                                    }
                                }
                                break;
                            case 401:
                                // 401 opens LoginCodeDialog for the same email, with a result
                                // callback bound to this activity.
                                new LoginCodeDialog(UnlockActivity.this, email, new LoginCodeResultCallback(UnlockActivity.this));
                                break;
                            case 404:
                                RestoreAccountDialog authenticateOTP = new RestoreAccountDialog(UnlockActivity.this, email);
                                // The listener is assigned after the dialog is constructed, so the
                                // dialog must not call it before this line runs.
                                authenticateOTP.loginListener = new UnlockLoginCallback(UnlockActivity.this);
                                break;

                            case 400:
                            case 500:
                                try {
                                    // The error body is read once into a string. If that read
                                    // fails, or the text is not JSON, the checked exception
                                    // reaches the catch and is rethrown unchanged out of the
                                    // callback.
                                    ResponseBody errorResponse = apiResponse.errorBody();
                                    String jSONObject = errorResponse != null ? errorResponse.string() : null;
                                    if (jSONObject != null) {
                                        UnlockActivity unlockActivity = UnlockActivity.this;
                                        // optString returns an empty string when the key is
                                        // absent, and the check below then skips the toast. For
                                        // example, {"error":"Invalid email"} shows "Invalid
                                        // email", while {} shows nothing.
                                        String string = new JSONObject(jSONObject).optString("error");
                                        if (!(string == null || string.length() == 0)) {
                                            Toast.makeText(unlockActivity, string, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    throw sneakyThrow(e);
                                }
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                });
                break;
            default:
                break;
        }


    }

    // Rethrows a checked exception unchanged from inside a callback that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler sees that branch end.
        throw (T) throwable;
    }

}
