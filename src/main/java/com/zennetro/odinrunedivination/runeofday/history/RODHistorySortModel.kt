/*
 * Groups saved day runes under one timestamp in milliseconds.
 */
package com.zennetro.odinrunedivination.runeofday.history

import com.zennetro.odinrunedivination.runeofday.SavedDayRuneModel

class RODHistorySortModel (
    val millis: Long,
    val runes: List<SavedDayRuneModel>
)
