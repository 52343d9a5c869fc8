/*
 * Opens the history screen fixed to the freestyle spread type, taking no input, and returns the
 * chosen freestyle saved item or null.
 */
package com.zennetro.odinrunedivination.history.contracts

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zennetro.odinrunedivination.history.view.HistoryActivity
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem
import zennetro.tarotdivinations.utils.SpreadTypes

class HistoryFreestyleContract : ActivityResultContract<Unit, FreestyleSpreadItem?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return HistoryActivity.getIntent(context, SpreadTypes.FREESTYLE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FreestyleSpreadItem? {
        // Reads a separate "RESULT_FREESTYLE_HISTORY" extra only on RESULT_OK; any other result
        // code, a null intent or a missing extra gives null.
        return if (RESULT_OK == resultCode)
            intent?.getParcelableExtra("RESULT_FREESTYLE_HISTORY")
        else
            null
    }
}
