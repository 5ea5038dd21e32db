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
import app.dialog.LoginWithEmailDialog;
import app.dialog.RestoreAccountDialog;
import app.ixsavex.immersive.BaseActivity;
import app.ixsavex.listeners.UnlockAcknowledgeListener;
import app.ixsavex.listeners.UnlockBillingSetupListener;
import app.ixsavex.listeners.UnlockLoginCallback;
import app.ixsavex.listeners.UnlockSheetCallback;
import app.ixsavex.model.LoginWithEmailResponse;
import app.ixsavex.utils.AppPreferences;
import app.ixsavex.utils.NetworkUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.view.util.DensityUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o.a.a.a.a;
import o.a.a.a.c;
import o.a.a.a.f;
import o.a.a.a.g;
import o.a.a.a.i;

import org.json.JSONObject;

import s.h1;

import unnamed.LoginCodeCallback;

import v.n1;

public final class UnlockActivity extends BaseActivity implements View.OnClickListener, i {


    public c billingClient;
    public int sheetState = BottomSheetBehavior.STATE_COLLAPSED;
    public BottomSheetBehavior<View> bottomSheetBehavior;

    public UnlockActivityBinding binding;

    public f yearlyDetails;
    public f monthlyDetails;
    public f weeklyDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UnlockActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        billingClient = new c(null, true, this, this);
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
            billingClient.e(new UnlockBillingSetupListener(this));
        }
    }

    @Override
    public void a(g billingResult, List<? extends Purchase> list) {
        // 0: purchase succeeded
        if ((billingResult.a == 0) && list != null && list.size() > 0) {
            if (!list.get(0).c.optBoolean("acknowledged", true)) {
                String purchaseToken = list.get(0).a();
                if (purchaseToken == null) {
                    String message = "Purchase token must be set";
                    throw new IllegalArgumentException(message);
                } else {
                    a params = new a();
                    params.a = purchaseToken;

                    if (billingClient != null) {
                        billingClient.a(params, UnlockAcknowledgeListener.INSTANCE);
                    }
                }
            }
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String key = "is_subscribe";
            editor.putBoolean(key, true);
            editor.apply();
            onSubscribed();
            finish();
        } else if (billingResult.a == 7) {
            // 7: item already owned
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String key = "is_subscribe";
            editor.putBoolean(key, true);
            editor.apply();
            onSubscribed();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        final Intent intent;
        DensityUtils.preventDoubleClick(view);
        switch (view.getId()) {
            case R.id.ivClose:
                s.a();
                break;
            case R.id.llSubscriptionWeekly:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (billingClient != null && weeklyDetails != null) {
                        c billingClient = this.billingClient;
                        if (billingClient != null && weeklyDetails != null) {
                            billingClient.c(this, weeklyDetails);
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
                            billingClient.c(this, monthlyDetails);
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
                            billingClient.c(this, yearlyDetails);
                        }
                    } else {
                        NetworkUtils.showMessage(this, getString(R.string.unexpected_error));
                    }
                } else {
                    NetworkUtils.showMessage(this, getString(R.string.network_not_available));
                }
                break;
            case R.id.llMoreOption:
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
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/terms.html"));
                UnlockActivity.this.startActivity(intent);
                break;
            case R.id.tvLogin:
            case R.id.tvRestorePurchase:
                new LoginWithEmailDialog((BaseActivity) UnlockActivity.this, new Function2<n1, String, Unit>() {

                    @Override
                    public Unit invoke(n1 apiResponse, String email) {
                        switch (apiResponse.a.q_3) {
                            case 200:
                                LoginWithEmailResponse body = ((LoginWithEmailResponse) apiResponse.b);
                                if (body != null) {
                                    AppPreferences.setEmail(email);
                                    AppPreferences.setToken(body.getToken());
                                    AppPreferences.setUserId(body.getUserId());
                                    AppPreferences.setSubscribed(body.isSubscribed());
                                    if (body.isSubscribed()) {
                                        UnlockActivity.this.onSubscribed();
                                        UnlockActivity.this.finish();
                                    }
                                }
                                break;
                            case 401:
                                new LoginCodeDialog(UnlockActivity.this, email, new LoginCodeCallback(1, UnlockActivity.this));
                                break;
                            case 404:
                                RestoreAccountDialog authenticateOTP = new RestoreAccountDialog(UnlockActivity.this, email);
                                authenticateOTP.loginResponseCallBack = new UnlockLoginCallback(UnlockActivity.this);
                                break;

                            case 400:
                            case 500:
                                try {
                                    h1 errorResponse = apiResponse.c;
                                    String jSONObject = errorResponse != null ? errorResponse.Z() : null;
                                    if (jSONObject != null) {
                                        UnlockActivity unlockActivity = UnlockActivity.this;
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
        throw (T) throwable;
    }

}
