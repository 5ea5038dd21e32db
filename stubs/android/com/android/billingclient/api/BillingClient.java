package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 4.0), with the members the app
 * calls. It reaches no store. It connects, describes every product asked for (with a price text), and answers unpaid:
 * queryPurchases lists no purchase, and a purchase flow ends USER_CANCELED with none. Only a test's own call to
 * givePurchaseForTest gives it a purchase. Callbacks come on the main thread, as the library's do.
 */
public class BillingClient {
    /** Stand-in for BillingClient.BillingResponseCode: the codes this stand-in and the app use. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Stand-in for BillingClient.SkuType. */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Stand-in for BillingClient.Builder. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nothing is checked here, while the library's build throws without a listener or without
         * enablePendingPurchases, which does nothing in this stub.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    // Purchases a test gave; nothing else adds to this list.
    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the store owns this purchase from now on. queryPurchases lists it, and a purchase flow for one
     * of its skus ends OK with it.
     */
    public static void givePurchaseForTest(Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.add(purchase);
        }
    }

    /** For tests only: forgets the purchases tests gave. */
    public static void clearPurchasesForTest() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready at once, before the setup callback runs, where the library is ready only once its
        // service is bound; this stub never calls onBillingServiceDisconnected.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType())
                        .put("price", priceText(sku)).put("title", sku).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    // Some price text for the product: by the period its id names.
    private static String priceText(String sku) {
        // A fixed price picked by name, with year checked first: "pro_yearly" gives "$29.99",
        // "month_plus" gives "$4.99", and an id naming no period gives "$0.99".
        return sku.contains("year") ? "$29.99" : sku.contains("month") ? "$4.99" : sku.contains("week") ? "$1.99" : "$0.99";
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        Purchase given = findTestPurchase(params.skuDetails.getSku(), null);
        List<Purchase> purchases = new ArrayList<>();
        if (given != null) {
            purchases.add(given);
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(
                result(given != null ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED),
                given != null ? purchases : null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Unlike the library, this answers without a connection, because ready is not checked
        // here.
        Purchase given = findTestPurchase(null, params.getPurchaseToken());
        boolean owned = given != null;
        if (owned) {
            // The store records it: the purchase reads as acknowledged from now on.
            given.acknowledgedInStore = true;
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED)));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        // skuType is not read: every given purchase is listed for INAPP and SUBS alike, where the
        // library lists only purchases of that type.
        synchronized (testPurchases) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(testPurchases));
        }
    }

    private static Purchase findTestPurchase(String sku, String token) {
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                if ((sku != null && purchase.getSkus().contains(sku))
                        || (token != null && token.equals(purchase.getPurchaseToken()))) {
                    return purchase;
                }
            }
        }
        return null;
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage("Billing stand-in").build();
    }
}
