// Stand-in for Google Play Billing (API 4.x): answers unpaid, nothing is bought; not Google's code.
package com.android.billingclient.api;

/** Told how {@link BillingClient#startConnection} went. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
