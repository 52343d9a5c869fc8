/*
 * Share wrapper for freestyle spreads, declaring the item as FreestyleSpreadItem so Gson rebuilds
 * that concrete type on import.
 */
package com.zennetro.odinrunedivination.saveload.share

import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem

import zennetro.tarotdivinations.utils.SpreadTypes

data class ShareFreestyleSpreadModel(val spreadKind: SpreadTypes, val freestyleItem: FreestyleSpreadItem) :
    ShareSpreadModel(spreadKind, freestyleItem)
