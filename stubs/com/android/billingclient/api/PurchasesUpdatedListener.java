// Stand-in for Google Play Billing (API 4.x): answers unpaid, nothing is bought; not Google's code.
package com.android.billingclient.api;

import java.util.List;

/** Told the outcome of a purchase flow; {@code purchases} may be null. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
