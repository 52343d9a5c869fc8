/*
 * Extension helpers that style spread place views: default place sizes, a themed borderless
 * touch-feedback foreground, a foreground set from a resource, and stroke or title backgrounds.
 * Foreground changes only apply on API 23 and above.
 */
package com.zennetro.odinrunedivination.myspreads

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.spreads.freestyle.px
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.StaticMembers

val defaultPlaceWidth = 55.px
val defaultPlaceHeight = 75.px

fun View.setSelectableBackground() {
    // The View foreground setter exists only from API 23, so older devices get no feedback
    // drawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val res = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, res, true)
        foreground = ContextCompat.getDrawable(context, res.resourceId)
    }
}

fun ImageView.foreground(intRes: Int?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A null resource clears the foreground.
        foreground = if (intRes == null) null else ContextCompat.getDrawable(context, intRes)
    }
}

@Suppress("DEPRECATION")
fun View.setStrokeWithoutTitle() = with(background as? GradientDrawable) {
    // Recolors the stroke of the existing gradient in place with the not-filled color, then
    // assigns the drawable back as the background.
    this?.setStroke(StaticMembers.RUNE_STROKE_SIZE, StylingHelper.getNotFilledColor())
    background = this
}

fun View.setStrokeWithTitle() {
    background = StylingHelper.getRuneBackgroundDrawable()
}
