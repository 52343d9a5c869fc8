/*
 * Result of a request for several cloud models: a failure with an optional message, or the models
 * list.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

sealed class MultiCloudResult {
    class Failed(val error: String? = null) : MultiCloudResult()
    class Successful(val models: List<CloudModel>) : MultiCloudResult()
}
