/*
 * Shows a one-time hint dialog. show() reads a flag from a private preferences file on a
 * background dispatcher, shows the dialog on the main thread if the flag is still set, then clears
 * the flag so later calls show nothing.
 */
package com.zennetro.odinrunedivination.myspreads.main.old

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroLoadToCloudDialog(val context: Context) {

    private val key = "cloud_hint"

    fun show() {
        MainScope().launch(Dispatchers.Default) {
            val sp = context.getSharedPreferences("iltc", Context.MODE_PRIVATE)
            // A missing key counts as true, so the hint appears the first time show() runs.
            if (sp.getBoolean(key, true)) {

                withContext(Dispatchers.Main) {
                    AlertDialog.Builder(context,
                        StylingHelper.getAlertDialogSmallTheme())
                        .also {
                            it.setTitle(R.string.did_you_know)
                            it.setMessage(R.string.hint_load_to_cloud)
                            it.setPositiveButton(R.string.ok, null)
                            it.show()
                        }
                }

                // This runs once the dialog has been shown, not when it is dismissed, so showing
                // the hint once is enough to clear the flag.
                sp.edit().putBoolean(key, false)
                    .apply()
            }
        }
    }
}
