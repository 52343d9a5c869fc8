/*
 * Items for the history list: either a date header or one day's runes.
 */
package com.zennetro.odinrunedivination.runeofday.history

sealed class RODHistoryModel{
    class TitleModel(val day: String, val month: String): RODHistoryModel ()
    class DayModel(val data: List<RuneModel>): RODHistoryModel()
}
