package com.zennetro.odinrunedivination.theme.spreads_bg

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGDescriptionPrefs

/**
 * Works on construction. Call it before the content view is built so setTheme takes effect.
 */
class SetDescriptionFlowBackground(activity: AppCompatActivity) {

    init {
        val descBackgroundColor = BGDescriptionPrefs.getDescBackgroundColor(activity)
        // A stored color of 0 means no custom color, so the current flow theme is used.
        if (descBackgroundColor == 0) {
            activity.setTheme(StylingHelper.getCurrentThemeFlow())
        } else {
            try {
                val view = activity.window.decorView.findViewById<View>(android.R.id.content)
                view.setBackgroundColor(descBackgroundColor)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.window.decorView.setBackgroundColor(descBackgroundColor)
            }
            // Light backgrounds (luminance above 0.5) get AppThemeNoActionBarFlow, darker ones the
            // Dark variant.
            if (ColorUtils.calculateLuminance(descBackgroundColor) > 0.5) {
                activity.setTheme(R.style.AppThemeNoActionBarFlow)
            } else {
                activity.setTheme(R.style.AppThemeNoActionBarFlowDark)
            }
        }

    }
}
