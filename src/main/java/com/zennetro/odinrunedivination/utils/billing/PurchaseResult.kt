/*
 * Closed set of purchase outcomes, where only Purchased can carry the Purchase object, and it
 * defaults to null.
 */
package com.zennetro.odinrunedivination.utils.billing

import com.android.billingclient.api.Purchase

sealed class PurchaseResult {
    class Purchased(val purchase: Purchase? = null) : PurchaseResult()
    object NotFound : PurchaseResult()
    object Unsuccessful : PurchaseResult()
    object Pending : PurchaseResult()
    object Restored : PurchaseResult()
}
