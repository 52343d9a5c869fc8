/*
 * Same five fields as AppearCountModel, but each is nullable and may be absent.
 */
package com.zennetro.odinrunedivination.statistic

data class OverallModel(
    val upright: Int?,
    val reversed: Int?,
    val freyjaAett: Int?,
    val heimdallAett: Int?,
    val tyrAett: Int?
)
