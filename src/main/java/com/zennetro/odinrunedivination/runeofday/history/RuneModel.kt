/*
 * One rune shown in the history list: its title and rune number.
 */
package com.zennetro.odinrunedivination.runeofday.history

data class RuneModel (
    val title: String,
    val runeInt: Int
)
