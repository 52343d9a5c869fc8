/*
 * Pairs a start-menu title with its drawable resource id.
 */
package com.zennetro.odinrunedivination.start.old

import androidx.annotation.DrawableRes

data class StartModel(val title: String, @DrawableRes val imageRes: Int)
