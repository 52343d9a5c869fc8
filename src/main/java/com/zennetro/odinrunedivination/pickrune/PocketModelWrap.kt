/*
 * Immutable value that pairs a position with a rune image string and a title.
 */
package com.zennetro.odinrunedivination.pickrune

data class PocketModelWrap (
    val position: Int,
    val runeImg: String,
    val title: String,
)
