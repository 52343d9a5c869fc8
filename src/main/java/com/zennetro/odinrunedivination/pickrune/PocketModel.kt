/*
 * Pairs a target ImageView with the title shown while it awaits a pick.
 */
package com.zennetro.odinrunedivination.pickrune

import android.widget.ImageView

data class PocketModel(
    val imageView: ImageView,
    val title: String
)
