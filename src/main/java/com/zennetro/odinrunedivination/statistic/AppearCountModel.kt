/*
 * Immutable data class holding five non-null Int fields, compared by value.
 */
package com.zennetro.odinrunedivination.statistic

data class AppearCountModel(
    val upright: Int,
    val reversed: Int,
    val freyjaAett: Int,
    val heimdallAett: Int,
    val tyrAett: Int
)
