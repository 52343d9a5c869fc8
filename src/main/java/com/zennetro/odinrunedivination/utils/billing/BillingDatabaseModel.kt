/*
 * Common base for stored purchase records, exposing a token and sku with helpers built from them.
 */
package com.zennetro.odinrunedivination.utils.billing

abstract class BillingDatabaseModel {
    abstract val token: String
    abstract val sku: String

    fun isCoinsSku(): Boolean {
        return SkuTypes.isAddCoinsSku(sku)
    }

    /**
     * Keeps only the token and drops the sku.
     */
    fun getConsumableModel(): ConsumableModel {
        return ConsumableModel(token)
    }
}
