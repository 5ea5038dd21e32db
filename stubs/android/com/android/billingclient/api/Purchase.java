package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's Purchase: read from the purchase JSON as the library reads it ("purchaseToken",
 * "productId" or "productIds", "purchaseState", "acknowledged"). The billing stand-in makes none itself; a test builds
 * one and gives it with BillingClient.givePurchaseForTest.
 */
public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    /**
     * The signature is dropped, and this stub has no getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray productIds = json.optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                skus.add(productIds.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    /** PurchaseState: 1 purchased, 2 pending (the JSON's 4). */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    // Set by BillingClient.acknowledgePurchase for a purchase the store owns.
    boolean acknowledgedInStore;

    public boolean isAcknowledged() {
        // The library's Purchase reads this from its JSON alone, but here the stub's
        // acknowledgePurchase also turns it true, even over "acknowledged": false.
        return acknowledgedInStore || json.optBoolean("acknowledged", true);
    }

    /** Stand-in for Purchase.PurchasesResult. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
