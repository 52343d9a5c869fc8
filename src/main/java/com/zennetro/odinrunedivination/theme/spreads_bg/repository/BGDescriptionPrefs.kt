package com.zennetro.odinrunedivination.theme.spreads_bg.repository

import android.content.Context

/**
 * Keeps the background colour of the rune description screens; 0 means none is chosen.
 */
object BGDescriptionPrefs {
    private const val PREFS = "bg_description_prefs"
    private const val KEY_COLOR = "description_background_color"

    fun getDescBackgroundColor(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_COLOR, 0)

    /** Stores the chosen colour; 0 clears it. */
    fun setDescBackgroundColor(context: Context, color: Int) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COLOR, color).apply()
}
