/*
 * Shows the subscription offer screen: onCreate inflates the layout, wraps its views in a binding,
 * opens a Play Billing connection and routes every tap to onClick. A plan tap launches a billing
 * flow with one of three prepared BillingFlowParams, and its result comes back through
 * onPurchasesUpdated. The login and restore taps open an email login dialog, and the HTTP status
 * of its answer picks the next step. Every path that grants access stores state in AppPreferences,
 * opens the main screen and finishes this activity. The billing client and product params are
 * shared fields, so a plan tap can only buy once its params have been assigned.
 */
package app.ixsavex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ixsavex.R;
import app.ixsavex.binding.ActivityTrialBinding;
import app.ixsavex.custom.SMButton;
import app.dialog.LoginCodeDialog;
import app.dialog.LoginWithEmailDialog;
import app.dialog.RestoreAccountDialog;
import app.ixsavex.immersive.BaseActivity;
import app.ixsavex.listeners.TrialAcknowledgeListener;
import app.ixsavex.listeners.TrialBillingSetupListener;
import app.ixsavex.listeners.TrialLoginCallback;
import app.ixsavex.listeners.TrialSheetCallback;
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

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Acts as the click listener for all its views and as the Play Billing purchase listener, so both
 * taps and purchase results arrive in this one instance.
 */
public final class TrialActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Params for the monthly, weekly and yearly plans stay null until something assigns them, and
     * a plan tap before then shows the unexpected-error message instead of launching a flow.
     */
    public BillingFlowParams monthlyProduct;
    public BillingFlowParams weeklyProduct;
    /**
     * Tracks the sheet state that the more-options toggle last asked for; the toggle only reacts
     * while this holds the collapsed or expanded value.
     */
    public int sheetState = BottomSheetBehavior.STATE_COLLAPSED;
    public BottomSheetBehavior<View> bottomSheetBehavior;

    public BillingFlowParams yearlyProduct;

    public BillingClient billingClient;
    public ActivityTrialBinding binding;
    public static final int NO_LOGIN_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates without a parent, so the root keeps its own layout params and is handed
        // straight to setContentView below.
        View root = getLayoutInflater().inflate(R.layout.activity_trial, null, false);
        // Each lookup goes through requireView, so a layout missing any of these ids fails here
        // with its resource name instead of later with a bare null.
        LinearLayout bottomSheet = requireView(root, R.id.bottom_sheet);
        SMButton btnContinueYrSub = requireView(root, R.id.btn_continue_yr_sub);
        ImageView ivClose = requireView(root, R.id.ivClose);
        ImageView ivMoreOption = requireView(root, R.id.ivMoreOption);
        LinearLayout llMoreOption = requireView(root, R.id.llMoreOption);
        LinearLayout llSubscriptionMonthly = requireView(root, R.id.llSubscriptionMonthly);
        LinearLayout llSubscriptionWeekly = requireView(root, R.id.llSubscriptionWeekly);
        SMButton tvLogin = requireView(root, R.id.tvLogin);
        TextView tvMoreOption = requireView(root, R.id.tvMoreOption);
        SMButton tvRestorePurchase = requireView(root, R.id.tvRestorePurchase);
        TextView tvSubscriptionMonthly = requireView(root, R.id.tvSubscriptionMonthly);
        TextView tvSubscriptionWeekly = requireView(root, R.id.tvSubscriptionWeekly);
        TextView tvTermsNConditions = requireView(root, R.id.tvTermsNConditions);
        TextView tvYearlySub = requireView(root, R.id.tv_yearly_sub);
        // The cast needs the layout's root element to be a CoordinatorLayout, which the bottom
        // sheet behavior below depends on.
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        binding = new ActivityTrialBinding(rootLayout, bottomSheet, btnContinueYrSub, ivClose, ivMoreOption,
                llMoreOption, llSubscriptionMonthly, llSubscriptionWeekly, tvLogin, tvMoreOption,
                tvRestorePurchase, tvSubscriptionMonthly, tvSubscriptionWeekly, tvTermsNConditions, tvYearlySub);
        setContentView(rootLayout);

        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated; pending purchases are enabled on the builder before build is called.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);

        // The connection opens asynchronously, so the billing client can't be used for billing
        // calls until the setup listener is told that setup has finished.
        if (billingClient != null)
            billingClient.startConnection(new TrialBillingSetupListener(this));

        binding.tvTermsNConditions.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.llMoreOption.setOnClickListener(this);
        binding.tvRestorePurchase.setOnClickListener(this);
        binding.btnContinueYrSub.setOnClickListener(this);
        binding.llSubscriptionMonthly.setOnClickListener(this);
        binding.llSubscriptionWeekly.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvRestorePurchase.setOnClickListener(this);
        // The callback gets this activity, so sheet movements made by dragging can reach the
        // activity's state.
        bottomSheetBehavior.addBottomSheetCallback(new TrialSheetCallback(this));
    }

    // Finds a view of the inflated layout; a missing view fails with the view's resource name.
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // In the billing library, 0 is OK and 7 is ITEM_ALREADY_OWNED; any other code, or OK with
        // a null or empty list, leaves the screen open and stores nothing.
        int responseCode = result.getResponseCode();
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            // Only the first purchase in the list is checked and acknowledged; the subscribed flag
            // is written without waiting for the acknowledgement result.
            if (!purchases.get(0).isAcknowledged()) {
                String purchaseToken = purchases.get(0).getPurchaseToken();
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build();
                if (billingClient != null)
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, TrialAcknowledgeListener.instance);
            }
            SharedPreferences.Editor editor = AppPreferences.preferences.edit();
            editor.putBoolean("is_subscribe", true);
            editor.apply();
            openMainScreen();
            finish();
        } else if (responseCode == 7) {
            SharedPreferences.Editor editor = AppPreferences.preferences.edit();
            editor.putBoolean("is_subscribe", true);
            editor.apply();
            openMainScreen();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any action, because several branches below open a dialog or
        // leave the screen.
        DensityUtils.hideKeyboard(v);
        switch (v.getId()) {
            // Both the restore tap and the login tap open the same email dialog; its callback
            // branches on the HTTP status, and a status not listed below does nothing.
            case R.id.tvRestorePurchase, R.id.tvLogin -> new LoginWithEmailDialog(this, (response, email) -> {
                switch (response.code()) {
                    case 200 -> {
                        // The email is saved only after a 200 with a body; an account that isn't
                        // subscribed is still stored, but the screen stays open.
                        LoginWithEmailResponse data = (LoginWithEmailResponse) response.body();
                        if (data != null) {
                            AppPreferences.saveEmail(email);
                            AppPreferences.saveToken(data.getToken());
                            AppPreferences.saveExpiryDate(data.getExpiryDate());
                            AppPreferences.setSubscribed(data.isSubscribed());
                            if (data.isSubscribed()) {
                                openMainScreen();
                                finish();
                            }
                        }
                    }

                    // The code dialog calls back on any answer, a refused code included, so the
                    // screen is left only for a subscribed account, as on the 200 path above.
                    case 401 -> new LoginCodeDialog(TrialActivity.this, email,
                            (response1, email1) -> {
                                LoginWithEmailResponse data1 = response1.body();
                                if (response1.code() == 200 && data1 != null && data1.isSubscribed()) {
                                    AppPreferences.saveEmail(email1);
                                    AppPreferences.saveToken(data1.getToken());
                                    AppPreferences.saveExpiryDate(data1.getExpiryDate());
                                    AppPreferences.setSubscribed(true);
                                    openMainScreen();
                                    finish();
                                }

                                return Unit.INSTANCE;
                            });
                    case 404 -> {
                        // A 404 opens the restore dialog, and any later login it reports goes
                        // through TrialLoginCallback instead of this lambda.
                        RestoreAccountDialog dialog = new RestoreAccountDialog(TrialActivity.this, email);
                        dialog.loginListener = new TrialLoginCallback(TrialActivity.this);
                    }

                    case 400, 500 -> {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                // The error body can be read only once, so it is read into a
                                // string before parsing. For a body such as {"error":"Bad email"}
                                // the toast shows Bad email, while a missing or empty field shows
                                // nothing.
                                String errorResponse = errorBody.string();
                                if (errorResponse != null) {
                                    String error = new JSONObject(errorResponse).optString("error");
                                    if (error == null || error.isEmpty()) return Unit.INSTANCE;
                                    Toast.makeText(TrialActivity.this, error, Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                // A malformed body raises a checked JSON exception, which rethrow
                                // passes out of the callback without wrapping it.
                                throw rethrow(e);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            });
            case R.id.llMoreOption -> {
                // Flips between the two states and swaps the label and arrow to match, so the text
                // always names the action the next tap performs.
                if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetState = BottomSheetBehavior.STATE_EXPANDED;
                    bottomSheetBehavior.setState(sheetState);
                    binding.tvMoreOption.setText(getResources().getString(R.string.text_less_options));
                    binding.ivMoreOption.setImageResource(R.drawable.ic_down_arrow);
                } else if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetState = BottomSheetBehavior.STATE_COLLAPSED;
                    bottomSheetBehavior.setState(sheetState);
                    binding.tvMoreOption.setText(getResources().getString(R.string.more_options));
                    binding.ivMoreOption.setImageResource(R.drawable.ic_up_arrow);
                }
            }
            case R.id.btn_continue_yr_sub -> {
                // Each plan tap checks the network first and returns early with a message, so no
                // billing flow is started while offline.
                if (!NetworkUtils.isNetworkAvailable(TrialActivity.this)) {
                    NetworkUtils.showError(TrialActivity.this, getString(R.string.network_not_available));
                    return;
                }
                if (billingClient != null) {
                    if (yearlyProduct != null) {
                        if (yearlyProduct != null && billingClient != null) {
                            // The result of this flow arrives later in onPurchasesUpdated and is
                            // not read here.
                            billingClient.launchBillingFlow(this, yearlyProduct);
                        }
                    } else {
                        NetworkUtils.showError(TrialActivity.this, getString(R.string.unexpected_error));
                    }
                } else {
                    NetworkUtils.showError(TrialActivity.this, getString(R.string.unexpected_error));
                }
            }
            case R.id.llSubscriptionMonthly -> {
                if (!NetworkUtils.isNetworkAvailable(TrialActivity.this)) {
                    NetworkUtils.showError(TrialActivity.this, getString(R.string.network_not_available));
                    return;
                }
                if (billingClient != null) {
                    if (monthlyProduct != null) {
                        if (monthlyProduct != null && billingClient != null) {
                            billingClient.launchBillingFlow(this, monthlyProduct);
                        }
                    } else {
                        NetworkUtils.showError(TrialActivity.this, getString(R.string.unexpected_error));
                    }
                } else {
                    NetworkUtils.showError(TrialActivity.this, getString(R.string.unexpected_error));
                }
            }
            case R.id.llSubscriptionWeekly -> {
                if (!NetworkUtils.isNetworkAvailable(TrialActivity.this)) {
                    NetworkUtils.showError(TrialActivity.this, getString(R.string.network_not_available));
                    return;
                }
                if (billingClient != null) {
                    if (weeklyProduct != null) {
                        if (weeklyProduct != null && billingClient != null) {
                            billingClient.launchBillingFlow(this, weeklyProduct);
                        }
                    } else {
                        NetworkUtils.showError(TrialActivity.this, getString(R.string.unexpected_error));
                    }
                } else {
                    NetworkUtils.showError(TrialActivity.this, getString(R.string.unexpected_error));
                }
            }
            case R.id.tvTermsNConditions -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms.html")));
            // Closing the offer records that the free trial has started and then leaves, so
            // declining a plan still opens the main screen.
            case R.id.ivClose -> {
                SharedPreferences.Editor editor = AppPreferences.preferences.edit();
                editor.putBoolean("free_trial_started", true);
                editor.apply();
                openMainScreen();
                finish();
            }
        }
    }

    // Rethrows a checked exception unchanged from code that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
