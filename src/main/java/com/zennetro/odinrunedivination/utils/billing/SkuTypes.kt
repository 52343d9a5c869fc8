/*
 * Holds the product ids the billing code recognises and answers membership checks against them.
 */
package com.zennetro.odinrunedivination.utils.billing

object SkuTypes {

    private const val BUY_COINS = "add_30_coins"
    private const val MAX = "remove_ads_donate"
    private const val MIN = "remove_ads_low"
    private const val STANDARD = "remove_ads_standard"
    private const val OLD = "remove_ads"

    /**
     * Only the four remove-ads ids count; the coins id and null return false.
     */
    fun isSupportedSKUType(type: String?): Boolean {
        return type == OLD || type == MIN || type == STANDARD  || type == MAX
    }

    /**
     * Null returns false.
     */
    fun isAddCoinsSku(skuType: String?): Boolean {
        return skuType == BUY_COINS
    }

    fun get30CoinsSku(): String {
        return BUY_COINS
    }

    /**
     * OLD has no getter and is reachable only through isSupportedSKUType.
     */
    val maxSku: String get() {
        return MAX
    }

    val minSku: String get() {
        return MIN
    }

    val standardSku: String get() {
        return STANDARD
    }

}
