/*
 * Lets callers open PremiumActivity through the Activity Result API. It takes no input and returns
 * true only when the activity finished with RESULT_OK.
 */
package com.zennetro.odinrunedivination.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PremiumActivityContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, PremiumActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
