/*
 * Record of a purchase awaiting completion, holding its token and sku.
 */
package com.zennetro.odinrunedivination.utils.billing

data class PendingModel(
    override val token: String,
    override val sku: String
) : BillingDatabaseModel()
