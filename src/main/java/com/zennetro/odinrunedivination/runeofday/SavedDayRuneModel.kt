/*
 * A stored day rune that passes runePreType (default -1) and runeImgInt up to DayRuneModel.
 */
package com.zennetro.odinrunedivination.runeofday

data class SavedDayRuneModel(
    val runeId: Int,
    val runeImgInt: Int,
    val runeTitle: String,
    val runeLastUpdate: Long,
    val runePreType: Int = -1
) : DayRuneModel(runePreType, runeImgInt)
