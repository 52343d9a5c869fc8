/*
 * Keeps a forced-dark flag in private shared preferences and applies it through
 * AppCompatDelegate's process-wide default night mode. getInstance hands out one shared instance.
 * initTheme reapplies a saved true flag at startup, and setForceDarkTheme saves and applies a new
 * value.
 */
package com.zennetro.odinrunedivination.theme

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

class ThemeSetter(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun initTheme() {
        // A false flag leaves the current default night mode unchanged.
        if (isForcedDark()) forceDarkTheme()
    }

    fun isForcedDark(): Boolean {
        return prefs.getBoolean(DARK_THEME_KEY, false)
    }

    fun setForceDarkTheme(status: Boolean) {
        // apply writes the flag asynchronously. Clearing the flag hands the mode back to the
        // system setting.
        prefs.edit().putBoolean(DARK_THEME_KEY, status).apply()
        if (status) forceDarkTheme()
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Reports the night bit of the given context's configuration, whatever the stored flag says.
     */
    fun isInDarkTheme(context: Context): Boolean {
        return when (context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }

    private fun forceDarkTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    companion object {
        private const val DARK_THEME_KEY = "dark_theme_enabled"
        private const val PREFS_NAME = "theme_prefs"
        private var instance: ThemeSetter? = null

        fun getInstance(context: Context): ThemeSetter {
            // Only the first context passed is used; later calls return the same instance.
            if (instance == null) instance = ThemeSetter(context)
            return instance!!
        }

    }
}
