/*
 * Opens the rune-of-day screen through the Activity Result API. The launcher's Int travels in the
 * intent as "extraPosition", and the result is true only when the activity finishes with
 * RESULT_OK.
 */
package com.zennetro.odinrunedivination.runeofday

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class OpenRODActivityContract : ActivityResultContract<Int, Boolean>() {
    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(context, RuneOfDayActivity::class.java).apply {
            putExtra("extraPosition", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }

}
