/*
 * Serializable spread position with coordinates, rotation and an optional rune id that is null by
 * default.
 */
package com.zennetro.odinrunedivination.myspreads

import java.io.Serializable

data class MySpreadPlaceItem(
    val _id: Int?,
    val toSpreadId: Int,
    val title: String?,
    val posX: Float,
    val posY: Float,
    val rotation: Int,
    val runeId: Int? = null
): Serializable
