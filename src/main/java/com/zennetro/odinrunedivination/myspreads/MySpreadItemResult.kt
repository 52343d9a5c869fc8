/*
 * One position in a spread with its result image; only resultImageId is mutable.
 */
package com.zennetro.odinrunedivination.myspreads

data class MySpreadItemResult(
    val _id: Int?,
    val toSpreadId: Int,
    val title: String?,
    val posX: Float,
    val posY: Float,
    val rotation: Int,
    var resultImageId: Int
)
