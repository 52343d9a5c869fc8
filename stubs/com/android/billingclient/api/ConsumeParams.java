// Stand-in for Google Play Billing (API 4.x): answers unpaid, nothing is bought; not Google's code.
package com.android.billingclient.api;

/** Which purchase {@link BillingClient#consumeAsync} consumes. */
public class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds {@link ConsumeParams}. */
    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
