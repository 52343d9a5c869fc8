/*
 * Holds a purchase token and sku as a BillingDatabaseModel.
 */
package com.zennetro.odinrunedivination.utils.billing

data class AcknowledgeModel(
    override val token: String,
    override val sku: String,
) : BillingDatabaseModel()
