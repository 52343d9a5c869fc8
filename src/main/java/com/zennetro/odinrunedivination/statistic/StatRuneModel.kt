/*
 * Pairs an Int runeInt with a Long timeMillis, using data-class value equality.
 */
package com.zennetro.odinrunedivination.statistic

data class StatRuneModel(val runeInt: Int, val timeMillis: Long)
