/*
 * Plays short or long one-shot vibrations through the system Vibrator, using a VibrationEffect at
 * default amplitude on API 26 and up and the plain millisecond call below that. Callers share one
 * instance through getInstance, which builds it on first use.
 */
package com.zennetro.odinrunedivination.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

class HapticFeedbackHelper(context: Context) {

    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Durations are in milliseconds: 70 for vibrate and 120 for vibrateLong.
     */
    private val vibrateShort = 70L
    private val vibrateLong = 120L

    fun vibrate() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrateShort, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(vibrateShort)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun vibrateLong() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrateLong, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(vibrateLong)
        }
    }

    companion object {
        private var instance: HapticFeedbackHelper? = null
        /**
         * The application context is used, so the cached instance keeps no Activity alive.
         */
        fun getInstance(context: Context): HapticFeedbackHelper =
            instance ?: HapticFeedbackHelper(context.applicationContext).also { instance = it }
    }
}
