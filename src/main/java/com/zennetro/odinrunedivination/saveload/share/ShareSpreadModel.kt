package com.zennetro.odinrunedivination.saveload.share

import com.zennetro.odinrunedivination.saveload.LoadSpreadItem

import zennetro.tarotdivinations.utils.SpreadTypes

open class ShareSpreadModel(
    val spreadType: SpreadTypes,
    val spreadLoadData: LoadSpreadItem
)
