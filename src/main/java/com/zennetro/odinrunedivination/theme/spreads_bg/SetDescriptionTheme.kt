package com.zennetro.odinrunedivination.theme.spreads_bg

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.ThemeSetter
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGDescriptionPrefs

/**
 * Colors the description screen on construction. The layout must already contain scrollView1,
 * head_description and description.
 */
class SetDescriptionTheme(activity: DescriptionActivity) {

    init {
        val descBackgroundColor = BGDescriptionPrefs.getDescBackgroundColor(activity)
        if (descBackgroundColor != 0) {
            activity.findViewById<View>(R.id.scrollView1).setBackgroundColor(descBackgroundColor)
            // Above 0.5 luminance the text is black, otherwise white. For example, white (1.0)
            // gives black text and navy gives white text.
            if (ColorUtils.calculateLuminance(descBackgroundColor) > 0.5) {
                setDarkText(activity)
            } else {
                setLightText(activity)
            }
        } else {
            // With no custom color, the background follows the dark-theme state. Light mode gets
            // wood_bg with black text, dark mode gets dark_bg_pattern with white text.
            val isDarkTheme = ThemeSetter.getInstance(activity).isInDarkTheme(activity)
            if (!isDarkTheme) {
                activity.findViewById<View>(R.id.scrollView1).setBackgroundResource(R.drawable.wood_bg)
                setDarkText(activity)
            } else if (isDarkTheme) {
                activity.findViewById<View>(R.id.scrollView1).setBackgroundResource(R.drawable.dark_bg_pattern)
                setLightText(activity)
            }
        }

    }

    private fun setDarkText(activity: DescriptionActivity) {
        (activity.findViewById(R.id.head_description) as TextView).setTextColor(Color.BLACK)
        (activity.findViewById(R.id.description) as TextView).setTextColor(Color.BLACK)
    }

    private fun setLightText(activity: DescriptionActivity) {
        (activity.findViewById(R.id.head_description) as TextView).setTextColor(Color.WHITE)
        (activity.findViewById(R.id.description) as TextView).setTextColor(Color.WHITE)
    }
}
