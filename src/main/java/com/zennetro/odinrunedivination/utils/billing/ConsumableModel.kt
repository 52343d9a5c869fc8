package com.zennetro.odinrunedivination.utils.billing

/**
 * A consumable purchase (coins) waiting to be consumed, kept by its purchase token.
 */
data class ConsumableModel(val token: String)
