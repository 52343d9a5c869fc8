package com.zennetro.odinrunedivination.theme.spreads_bg.repository

import android.content.Context

/**
 * Keeps the background colour of shared spread pictures; 0 means none is chosen.
 */
object BGShareColorPrefs {
    private const val PREFS = "bg_share_prefs"
    private const val KEY_COLOR = "share_background_color"

    fun getShareBackgroundColor(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_COLOR, 0)

    /** Stores the chosen colour; 0 clears it. */
    fun setShareBackgroundColor(context: Context, color: Int) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COLOR, color).apply()
}
