package com.android.billingclient.api;

/** Test code only: makes the billing stand-in answer as for a user who has bought premium. */
public final class TestPurchases {
    private TestPurchases() {
    }

    /** The user owns the given product, bought and acknowledged. */
    public static void own(String sku) {
        BillingClient.ownedPurchases.add(new Purchase(sku, "test-token-" + sku, Purchase.PurchaseState.PURCHASED, true));
    }

    /** The user owns nothing again. */
    public static void clear() {
        BillingClient.ownedPurchases.clear();
    }
}
