// Stand-in for Google Play Billing (API 4.x): answers unpaid, nothing is bought; not Google's code.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The link to the store. The stand-in answers as for a user who has bought nothing: the
 * connection succeeds, every asked-for product is in the catalogue (at a placeholder price),
 * no purchase is owned, and a purchase flow ends as cancelled by the user. Every answer is posted
 * to the main thread, as the real library delivers it.
 */
public final class BillingClient {
    /**
     * The purchases the user owns: empty, and nothing in the stand-in adds to it. Only test code
     * may fill it (from this package or by reflection) to play a paid user.
     */
    static final List<Purchase> ownedPurchases = Collections.synchronizedList(new ArrayList<>());

    /** The price every catalogue product is shown with; no real catalogue is fetched. */
    private static final String PLACEHOLDER_PRICE = "$0.99";

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Connects; {@link BillingClientStateListener#onBillingSetupFinished} gets OK. */
    public void startConnection(BillingClientStateListener stateListener) {
        onMain(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    /** True once the connection has been set up. */
    public boolean isReady() {
        return ready;
    }

    /** Answers every asked-for product with the placeholder price. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        BillingResult result = connectedResult();
        List<SkuDetails> details = new ArrayList<>();
        if (ready) {
            for (String sku : params.skus) details.add(new SkuDetails(sku, params.type, PLACEHOLDER_PRICE));
        }
        onMain(() -> responseListener.onSkuDetailsResponse(result, details));
    }

    /** Answers the owned in-app purchases: none, unless a test put some in {@link #ownedPurchases}. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        if (ready && SkuType.INAPP.equals(skuType)) {
            synchronized (ownedPurchases) {
                owned.addAll(ownedPurchases);
            }
        }
        BillingResult result = connectedResult();
        onMain(() -> responseListener.onQueryPurchasesResponse(result, owned));
    }

    /**
     * Opens no store page: returns OK (the flow "started") and then tells the
     * {@link PurchasesUpdatedListener} that the user cancelled, with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        if (listener != null) onMain(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /** Marks an owned purchase acknowledged; a token the user does not own gets ITEM_NOT_OWNED. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = findOwned(params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        onMain(() -> responseListener.onAcknowledgePurchaseResponse(result(code)));
    }

    /** Removes an owned purchase; a token the user does not own gets ITEM_NOT_OWNED. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = ready ? findOwned(params.purchaseToken) : null;
        if (purchase != null) ownedPurchases.remove(purchase);
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        onMain(() -> responseListener.onConsumeResponse(result(code), params.purchaseToken));
    }

    private static Purchase findOwned(String token) {
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(token)) return purchase;
            }
        }
        return null;
    }

    private BillingResult connectedResult() {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in billing: code " + code);
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Builds a {@link BillingClient}. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /** Accepted for the real API's sake; the stand-in makes no pending purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /** Where the outcome of {@link #launchBillingFlow} goes. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** The response codes of a {@link BillingResult}. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** The kinds of product. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }
}
