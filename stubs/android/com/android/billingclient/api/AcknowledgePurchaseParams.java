package com.android.billingclient.api;

/** Stand-in for Google Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge. */
public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Stand-in for AcknowledgePurchaseParams.Builder. */
    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * No check here: an unset token builds as null, where the library's build throws.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
