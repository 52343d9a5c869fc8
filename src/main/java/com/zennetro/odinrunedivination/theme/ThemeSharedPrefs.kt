package com.zennetro.odinrunedivination.theme

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color

import com.zennetro.odinrunedivination.utils.BackgroundConsts

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Singleton holding theme settings in the "SHARED_COLOR" preferences file. Get it through
 * getInstance, since the constructor is private.
 */
class ThemeSharedPrefs private constructor(context: Context) {

    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences("SHARED_COLOR", Context.MODE_PRIVATE)
    /**
     * Holds null until setCurrentColorModel emits for the first time. MutableStateFlow.tryEmit
     * never suspends and always succeeds.
     */
    private val runeColorModelFlow = MutableStateFlow<ColorModel?>(null)

    val colorsFlow: StateFlow<ColorModel?> = runeColorModelFlow

    fun getAppTheme(): Int =
        sharedPrefs.getInt(BACKGROUND_TYPE, BackgroundConsts.DEFAULT_BACKGROUND)
    fun setAppTheme(bgType: Int) {
        sharedPrefs.edit().putInt(BACKGROUND_TYPE, bgType).apply()
    }

    fun getRunesType(): Int = sharedPrefs.getInt(RUNES_TYPE, 0)
    fun setRunesType(runesType: Int) {
        synchronized(this) {
            Thread {
                sharedPrefs.edit().putInt(RUNES_TYPE, runesType).apply()
            }.start()
        }
    }

    /**
     * Maps the stored runes type to a drawable name prefix. For example, type 2 gives "c_img", and
     * any value outside 0–3 falls back to "img".
     */
    fun getRunesPrefix(): String {
        return when (getRunesType()) {
            0 -> "img"
            1 -> "s_img"
            2 -> "c_img"
            3 -> "u_img"
            else -> "img"
        }
    }

    /**
     * A saved INNER_START_COLOR alone decides whether a custom model exists. Without it, defaults
     * are returned even if other keys are set. Missing end or stroke colors read as "#000000".
     */
    var currentColorModel: ColorModel
        get() {
        val innerStartColor = sharedPrefs.getString(INNER_START_COLOR, null)
        return if (innerStartColor != null) {
            val innerEndColor = sharedPrefs.getString(INNER_END_COLOR, "#000000")
            val strokeColor = sharedPrefs.getString(STROKE_COLOR, "#000000")
            ColorModel().apply {
                this.innerStartColor = innerStartColor
                this.innerEndColor = innerEndColor
                this.strokeColor = strokeColor
                this.tintColor = sharedPrefs.getInt(TINT_COLOR, Color.BLACK)
            }
        } else {
            ColorModel().getDefaultColor()
        }
    }

    /**
     * The write runs on a new thread. The argument's tintColor is overwritten with the stored
     * TINT_COLOR before it is emitted. apply() updates the in-memory values at once, so later
     * reads see the new colors.
     */
        set(colorModel) {
        synchronized(this) {
            Thread {
                sharedPrefs.edit()
                    .putString(INNER_START_COLOR, colorModel.innerStartColor)
                    .putString(INNER_END_COLOR, colorModel.innerEndColor)
                    .putString(STROKE_COLOR, colorModel.strokeColor).apply()
                colorModel.tintColor = tintColor
                runeColorModelFlow.tryEmit(colorModel)
            }.start()
        }
    }

    fun getCurrentPocketBG(): Int = sharedPrefs.getInt(POCKET_TYPE, 0)
    fun setCurrentPocketBG(bgType: Int) {
        synchronized(this) {
            Thread {
                sharedPrefs.edit().putInt(POCKET_TYPE, bgType).apply()
            }.start()
        }
    }

    var tintColor: Int
        get() = sharedPrefs.getInt(TINT_COLOR, Color.BLACK)
        set(color) {
        sharedPrefs.edit().putInt(TINT_COLOR, color).apply()
    }

    /**
     * Reads the same file and key straight from the given context. Here, values other than 0–2
     * give "img".
     */
    fun getRunesPrefix(context: Context): String {
        return when (context.getSharedPreferences("SHARED_COLOR", Context.MODE_PRIVATE)
            .getInt("RUNES_TYPE", 0)) {
            0 -> "img"
            1 -> "s_img"
            2 -> "c_img"
            else -> "img"
        }
    }

    companion object {
        private var instance: ThemeSharedPrefs? = null

        fun getInstance(context: Context): ThemeSharedPrefs {
            if (instance == null) {
                // The application context is kept, so the singleton never holds an Activity.
                instance = ThemeSharedPrefs(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Preference keys. Renaming any of them loses the values already saved under the old name.
     */
    private val INNER_START_COLOR = "INNER_START_COLOR"
    private val INNER_END_COLOR = "INNER_END_COLOR"
    private val STROKE_COLOR = "STROKE_COLOR"
    private val BACKGROUND_TYPE = "BACKGROUND_TYPE"
    private val RUNES_TYPE = "RUNES_TYPE"
    private val POCKET_TYPE = "POCKET_TYPE"
    private val TINT_COLOR = "TINT_COLOR"
}
