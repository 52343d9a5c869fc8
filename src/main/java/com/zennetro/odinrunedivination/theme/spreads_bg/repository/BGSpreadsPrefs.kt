package com.zennetro.odinrunedivination.theme.spreads_bg.repository

import android.content.Context

import com.zennetro.odinrunedivination.R

/**
 * A spread background: its id (0 when none is chosen), its drawable and the theme the spread is
 * drawn with over it.
 */
data class SpreadBackground(val id: Int, val res: Int, val themeId: Int)

/**
 * Keeps the spread background chosen on the styling screen and whether it moves with the device.
 */
object BGSpreadsPrefs {
    private const val PREFS = "bg_spreads_prefs"
    private const val KEY_BACKGROUND = "spread_background"
    private const val KEY_PARALLAX = "spread_parallax"

    /**
     * The backgrounds the styling screen offers, by id. The light wood gets the always-light
     * AppThemeSpreadLight, so the tip and the other texts drawn on it are dark at night too; the
     * dark pattern and the stars get the always-dark AppThemeSpreadDark, so they are light by day.
     */
    val backgrounds = listOf(
        SpreadBackground(1, R.drawable.wood_bg, R.style.AppThemeSpreadLight),
        SpreadBackground(2, R.drawable.dark_bg_pattern, R.style.AppThemeSpreadDark),
        SpreadBackground(3, R.drawable.pick_bg_stars, R.style.AppThemeSpreadDark)
    )

    /** The chosen background, or one with id 0 when none is chosen. */
    fun getSpreadBackground(context: Context): SpreadBackground {
        val id = prefs(context).getInt(KEY_BACKGROUND, 0)
        return backgrounds.firstOrNull { it.id == id } ?: SpreadBackground(0, 0, 0)
    }

    fun getParallaxStatus(context: Context): Boolean = prefs(context).getBoolean(KEY_PARALLAX, false)

    /** Stores the chosen background by id; 0 clears it. */
    fun setSpreadBackground(context: Context, id: Int) = prefs(context).edit().putInt(KEY_BACKGROUND, id).apply()

    fun setParallaxStatus(context: Context, status: Boolean) =
        prefs(context).edit().putBoolean(KEY_PARALLAX, status).apply()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
