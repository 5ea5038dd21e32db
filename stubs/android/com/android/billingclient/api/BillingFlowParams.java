package com.android.billingclient.api;

/** Stand-in for Google Play Billing's BillingFlowParams: the product a purchase flow is for. */
public class BillingFlowParams {
    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Stand-in for BillingFlowParams.Builder. */
    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * No check here: without setSkuDetails this still builds, where the library's build
         * throws.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
