/*
 * Lets a caller open the history screen for one spread type and get back the chosen saved spread,
 * or null.
 */
package com.zennetro.odinrunedivination.history.contracts

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zennetro.odinrunedivination.history.view.HistoryActivity
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import zennetro.tarotdivinations.utils.SpreadTypes

class HistoryActivityContract : ActivityResultContract<SpreadTypes, LoadSpreadItem?>() {
    override fun createIntent(context: Context, input: SpreadTypes): Intent {
        return HistoryActivity.getIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LoadSpreadItem? {
        // Only RESULT_OK reads the "RESULT_HISTORY" extra; a cancel, a missing intent or an absent
        // extra all give null.
        return if (RESULT_OK == resultCode)
            intent?.getParcelableExtra("RESULT_HISTORY")
        else
            null
    }
}
