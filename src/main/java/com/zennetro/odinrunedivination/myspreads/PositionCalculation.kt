/*
 * Maps spread positions laid out on an originalWidth by originalHeight canvas onto the current
 * container or screen by scaling each axis by the ratio of the sizes, using the other axis's ratio
 * in landscape. The companion then computes a horizontal shift that centres a whole spread.
 */
package com.zennetro.odinrunedivination.myspreads

import android.content.res.Resources

data class PositionCalculation (
    val originalWidth: Int,
    val originalHeight: Int,
    val isPortrait: Boolean,
    val containerWidth: Int? = null,
    val containerHeight: Int? = null
) {

    /**
     * Read once at construction. Without a container size, the full display size from system
     * resources is used.
     */
    val deviceHeight = containerHeight ?: Resources.getSystem().displayMetrics.heightPixels
    val deviceWidth = containerWidth ?: Resources.getSystem().displayMetrics.widthPixels

    val scaleFactorX get() =
        if (isPortrait) { deviceWidth.toFloat() / originalWidth } else { deviceHeight.toFloat() / originalHeight }

    val scaleFactorY get() =
        if (isPortrait) { deviceHeight.toFloat() / originalHeight } else { deviceWidth.toFloat() / originalWidth }

    fun getPosX(posX: Float): Float =
        if (originalWidth == deviceWidth) { posX } else { posX * scaleFactorX }

    fun getPosY(posY: Float): Float =
        if (originalHeight == deviceHeight) { posY } else { posY * scaleFactorY }

    /**
     * Capped at 1 so card sizes shrink on smaller targets but never grow: a ratio of 1.5 gives 1
     * and 0.8 stays 0.8.
     */
    val sizeScaleFactorX get() =
        if (scaleFactorX > 1f) { 1f } else { scaleFactorX }
    val sizeScaleFactorY get() =
        if (scaleFactorY > 1f) { 1f } else { scaleFactorY }

    companion object {
        fun calculateOffsetX(list: List<MySpreadPlaceItem>, posCalc: PositionCalculation, cardWidth: Float): Float {
            val itemPosXList = list.map { posCalc.getPosX(it.posX) }
            val leftMostPosX = itemPosXList.min()
            // Adds the scaled card width so that the right edge of the last card, not its left
            // corner, bounds the spread. An empty list makes min() and max() throw.
            val rightMostPosX = itemPosXList.max() + (cardWidth * posCalc.scaleFactorX)
            // Equals half the free width minus the left edge. Width 1000, left 100 and right 700
            // give 100, which moves the spread to 200..800 with equal margins.
            return (posCalc.deviceWidth - (leftMostPosX + rightMostPosX)) / 2f
        }
    }
}
