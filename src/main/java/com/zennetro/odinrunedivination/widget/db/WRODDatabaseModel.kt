/*
 * Holds one stored pairing of a widget id with its day rune id.
 */
package com.zennetro.odinrunedivination.widget.db

data class WRODDatabaseModel(
    val widgetId: Int,
    val dayRuneId: Int,
)
