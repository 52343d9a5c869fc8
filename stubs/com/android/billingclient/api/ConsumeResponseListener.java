// Stand-in for Google Play Billing (API 4.x): answers unpaid, nothing is bought; not Google's code.
package com.android.billingclient.api;

/** Told the outcome of {@link BillingClient#consumeAsync}, with the consumed token. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
