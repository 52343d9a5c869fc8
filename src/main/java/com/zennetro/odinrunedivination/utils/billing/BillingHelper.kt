/*
 * Wraps the Play Billing client for in-app products. Construction opens the connection, loads
 * product details for the standard and coin SKUs, and replays retry records kept in
 * BillingDatabase. Purchases arrive either through launchBillingFlow and onPurchasesUpdated or
 * through queryPurchases. Both paths grant premium by writing SharedHelper and emitting true on
 * premiumStatusFlow, or grant coins through FirestoreDatabase. Each granted purchase is then
 * acknowledged and may be consumed, and failed steps are stored so checkPendingsAndNotAcnowledged
 * can retry them. onResultListener is shared state that purchase and queryPurchases both
 * overwrite, so only the latest caller receives results.
 */
package com.zennetro.odinrunedivination.utils.billing

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase
import com.zennetro.odinrunedivination.utils.SharedHelper
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.toLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class BillingHelper(context: Context) : PurchasesUpdatedListener {
    /**
     * Process-wide scope. ProcessLifecycleOwner is never destroyed, so work launched here outlives
     * any single activity.
     */
    private val scope = ProcessLifecycleOwner.get().lifecycleScope
    /**
     * setListener(this) sends every billing-flow result to onPurchasesUpdated.
     * enablePendingPurchases lets Play return PENDING purchases, which that callback stores.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()
    private val sharedPrefs = SharedHelper(context)
    var billingDb = BillingDatabase(context)
    /**
     * Starts from the stored ads-disabled flag, so premium status is known before any query
     * finishes.
     */
    private val _premiumStatusFlow = MutableStateFlow<Boolean>(SharedHelper.isAdsDisabled(context))
    val premiumStatusFlow: StateFlow<Boolean> = _premiumStatusFlow
    var onResultListener: ((PurchaseResult) -> Unit)? = null

    /**
     * Stays null until the details query callback runs, and remains null if that query returns no
     * list.
     */
    var skuList: List<SkuDetails>? = null

    /**
     * Returns null while skuList is unloaded or lacks the standard SKU, so callers must check
     * before calling purchase.
     */
    fun getPremiumDetails(): SkuDetails? {
        return skuList?.find { it.sku == SkuTypes.standardSku }
    }

    init {
        toLog(this, "starting billing connection")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                toLog(this@BillingHelper, "billing connected: ${billingResult.debugMessage}, isOK: ${billingResult.responseCode == 0}")
                // Details and retries are loaded only on OK. No other code, and no disconnect,
                // triggers a reconnect or a second attempt.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                    scope.launch(Dispatchers.Default) {
                        checkPendingsAndNotAcnowledged()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                toLog(this, "billing disconnected")
            }
        })
    }

    private fun querySkuDetails() {
        toLog(this@BillingHelper, "querying sku details")
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(SkuTypes.standardSku, SkuTypes.get30CoinsSku())).setType(BillingClient.SkuType.INAPP).build()
        billingClient.querySkuDetailsAsync(params) { result, skuList ->
            toLog(this@BillingHelper, "finished sku query, message: ${result.debugMessage}, resultOK: ${result.responseCode == 0}")
            // The callback's list may be null, and is assigned as is.
            this.skuList = skuList
        }
    }

    // Re-checks stored pending, unacknowledged and unconsumed purchases
    fun checkPendingAndNotAcknowledged(lifecycle: Lifecycle) {
        // Runs in the caller's lifecycle scope, so the retry is cancelled when that lifecycle is
        // destroyed.
        lifecycle.coroutineScope.launch(Dispatchers.Default) {
            checkPendingsAndNotAcnowledged()
        }
    }

    private suspend fun checkPendingsAndNotAcnowledged() {
        // Nothing is retried until the client is connected. Stored records stay as they are for a
        // later call.
        if (!billingClient.isReady) return
        log("checking for pendings")
        val pendings = withContext(Dispatchers.Default) { billingDb.getAllPendings() }
        val notAcknowledged = withContext(Dispatchers.Default) { billingDb.getAllNotAcknowledged() }
        val consumables = withContext(Dispatchers.Default) { billingDb.getAllConsumables() }
        // Pending records are checked against Play's current purchases. If a token is found and
        // PURCHASED, its record is dropped and the purchase acknowledged. If a token is missing,
        // its record is dropped. If a token is found but still pending, the record is kept.
        if (pendings.isNotEmpty()) billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { p0, p1 ->
            if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                pendings.forEach { pending ->
                    val purchase = p1.firstOrNull { it.purchaseToken == pending.token }
                    if (purchase != null) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            billingDb.deletePendingPurchase(purchase.purchaseToken)
                            acknowledgePurchase(pending)
                        }
                    } else {
                        billingDb.deletePendingPurchase(pending.token)
                    }
                }
            }
        }
        // acknowledgePurchase deletes the record on success and saves it again on failure, so
        // these retries repeat until one succeeds.
        if (notAcknowledged.isNotEmpty()) {
            notAcknowledged.forEach { notAck ->
                acknowledgePurchase(notAck)
            }
        }
        // Same retry pattern for consumption: success deletes the stored token, failure stores it
        // again.
        if (consumables.isNotEmpty()) {
            consumables.forEach { consumable ->
                consumeResult(consumable)
            }
        }
    }

    // Restores supported purchases and processes coin purchases
    fun queryPurchases(listener: ((PurchaseResult) -> Unit)? = null) {
        toLog(this@BillingHelper, "querying purchases")
        // Replaces any listener set by purchase, so a pending flow result goes to this caller.
        onResultListener = listener
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { p0, p1 ->
            if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                // Takes the first PURCHASED purchase that has any SKU accepted by
                // isSupportedSKUType. If one is found, Restored is sent, otherwise NotFound; both
                // are sent on Main.
                val firstNonAddCoinsPurchase = p1.find { it.skus.any(SkuTypes::isSupportedSKUType) && it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (firstNonAddCoinsPurchase != null) {
                    toLog(this@BillingHelper, "found purchase")
                    sharedPrefs.setAdsDisabled()
                    scope.launch {
                        _premiumStatusFlow.emit(true)
                    }
                    scope.launch(Dispatchers.Main) { onResultListener?.invoke(PurchaseResult.Restored) }
                } else scope.launch(Dispatchers.Main) { onResultListener?.invoke(PurchaseResult.NotFound) }
                // Collects purchases whose first SKU is a coin SKU. They are processed together in
                // one Default-dispatcher coroutine.
                val purchaseList = mutableListOf<Purchase>()
                p1.forEach {
                    if (SkuTypes.isAddCoinsSku(it.skus.first()))
                        purchaseList.add(it)
                }
                if (purchaseList.isNotEmpty()) scope.launch(Dispatchers.Default) {
                    purchaseList.forEach { purchase ->
                        val isPending = billingDb.getAllPendings().any { it.token == purchase.purchaseToken }
                        // If a token was stored as pending and is now PURCHASED, coins are added
                        // and the purchase acknowledged. If it was not pending and is
                        // unacknowledged, the stale record is dropped and it is acknowledged. If
                        // it is already acknowledged, it goes straight to consumption.
                        if (isPending) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                billingDb.deletePendingPurchase(purchase.purchaseToken)
                                FirestoreDatabase.add30Coins()
                                acknowledgePurchase(AcknowledgeModel(purchase.purchaseToken, purchase.skus.first()))
                            }
                        } else {
                            if (!purchase.isAcknowledged) {
                                billingDb.deleteNotAcknowledgedPurchase(purchase.purchaseToken)
                                acknowledgePurchase(AcknowledgeModel(purchase.purchaseToken, purchase.skus.first()))
                            } else {
                                consumeResult(ConsumableModel(purchase.purchaseToken))
                            }
                        }
                    }
                }
            } else {
                // A failed query reports Unsuccessful, and no stored purchase is touched.
                scope.launch(Dispatchers.Main) { onResultListener?.invoke(PurchaseResult.Unsuccessful) }
            }
        }
    }

    /**
     * The result comes later through onPurchasesUpdated, which invokes the listener stored here.
     */
    fun purchase(activity: Activity, skuDetails: SkuDetails, listener: ((PurchaseResult) -> Unit)?) {
        onResultListener = listener
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        billingClient.launchBillingFlow(activity, params)
    }

    // Callback for purchases
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        toLog(this@BillingHelper, "purchases updated")
        // Non-OK codes, and a null list, reach no listener at all.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                // Only the first purchase in the update is handled.
                val listFirst = list.firstOrNull()
                // The token and first SKU are saved so checkPendingsAndNotAcnowledged can finish
                // the purchase once Play marks it PURCHASED.
                if (listFirst != null && listFirst.purchaseState == Purchase.PurchaseState.PENDING) {
                    billingDb.savePendingPurchase(listFirst.purchaseToken, listFirst.skus.first())
                    onResultListener?.invoke(PurchaseResult.Pending)
                } else if (listFirst?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // A supported SKU grants premium and a coin SKU grants coins. Either way the
                    // purchase is acknowledged and Purchased is reported.
                    if (SkuTypes.isSupportedSKUType(listFirst.skus.firstOrNull())) {
                        sharedPrefs.setAdsDisabled()
                        scope.launch {
                            _premiumStatusFlow.emit(true)
                        }
                    } else if (SkuTypes.isAddCoinsSku(listFirst.skus.firstOrNull())) {
                        FirestoreDatabase.add30Coins()
                    }
                    acknowledgePurchase(AcknowledgeModel(listFirst.purchaseToken, listFirst.skus.first()))
                    onResultListener?.invoke(PurchaseResult.Purchased(list.firstOrNull()))
                } else {
                    toLog(this, listFirst?.toString())
                    onResultListener?.invoke(PurchaseResult.Unsuccessful)
                }
            }
        }
    }

    /**
     * Success deletes any not-acknowledged record. Failure stores the token and SKU for retry.
     * When the model's isCoinsSku returns true, consumption follows a successful acknowledgement.
     */
    fun acknowledgePurchase(purchase: BillingDatabaseModel) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.token)
            .build()
        billingClient.acknowledgePurchase(params) { ackResult ->
            if (ackResult.responseCode == BillingClient.BillingResponseCode.OK) {
                billingDb.deleteNotAcknowledgedPurchase(purchase.token)
                if (purchase.isCoinsSku()) consumeResult(purchase.getConsumableModel())
            } else billingDb.saveNotAcknowledgedPurchase(purchase.token, purchase.sku)
        }
    }

    /**
     * Consuming lets a consumable product be bought again. Success clears the stored token,
     * failure keeps it for checkPendingsAndNotAcnowledged.
     */
    private fun consumeResult(consumableModel: ConsumableModel) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(consumableModel.token)
            .build()
        billingClient.consumeAsync(params) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                billingDb.deleteConsumablePurchase(consumableModel.token)
            } else {
                billingDb.saveConsumablePurchase(consumableModel.token)
            }
        }
    }

    /**
     * Reads the flow's current value, which starts from the stored flag and only changes to true.
     */
    fun isPremiumUser(): Boolean {
        return premiumStatusFlow.value
    }

    /**
     * Observes [premiumStatusFlow] in the lifecycle of [activity] and passes each status to [callback].
     * Meant to be called from Java classes.
     */
    fun observePremiumStatusJava(activity: AppCompatActivity, callback: (isPremium: Boolean) -> Unit) {
        // Collection ends when the activity's lifecycleScope is cancelled on destroy. Because a
        // StateFlow replays its current value, the callback runs once immediately.
        activity.lifecycleScope.launch {
            premiumStatusFlow.collectLatest {
                callback.invoke(it)
            }
        }
    }
}
