/*
 * Pairs one start-menu title with the drawable resource shown beside it.
 */
package com.zennetro.odinrunedivination.start

import androidx.annotation.DrawableRes

data class StartModel(
    val title: String,
    @DrawableRes val imageRes: Int
)
