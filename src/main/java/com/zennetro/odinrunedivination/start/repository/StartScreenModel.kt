/*
 * Pairs a layout resource id with a flag that defaults to false.
 */
package com.zennetro.odinrunedivination.start.repository

data class StartScreenModel(
    val layoutId: Int,
    val isDescriptionRow: Boolean = false
)
