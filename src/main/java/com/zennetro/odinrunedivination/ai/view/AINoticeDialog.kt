/*
 * Shows a one-time notice dialog, then hands control back through onClose. A Boolean flag in a
 * private SharedPreferences file records whether the notice was accepted. While the flag is unset,
 * a non-cancellable dialog is shown and its OK button saves the flag. Once it is set, onClose runs
 * straight away.
 */
package com.zennetro.odinrunedivination.ai.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AINoticeDialog(private val context: Context) {
    private val aiNoticeSharedName = "aiNoticeSharedName"
    private val isNoticeShowed = "isNoticeShowed"

    /**
     * The coroutine runs in the process-wide lifecycle scope rather than an activity's scope, and
     * the returned Job lets callers cancel or join it.
     */
    fun showIfNeeded(onClose: () -> Unit): Job = ProcessLifecycleOwner.get().lifecycleScope.launch {
        val sp = context.getSharedPreferences(aiNoticeSharedName, Context.MODE_PRIVATE)
        val isNoticeShowed = sp.getBoolean(isNoticeShowed, false)

        if (!isNoticeShowed) {
            AlertDialog.Builder(context, StylingHelper.getAlertDialogSmallTheme()).apply {
                setTitle(context.getString(R.string.notice_title))
                setMessage(R.string.notice_message)
                setPositiveButton(R.string.notice_ok) { _, _ ->
                    MainScope().launch {
                        // The qualified name is needed because the local Boolean read above
                        // shadows the key field of the same name.
                        sp.edit().putBoolean(this@AINoticeDialog.isNoticeShowed, true).apply()
                    }
                    onClose()
                }
                // With cancelling disabled, OK is the only way out, so onClose always follows the
                // notice.
                setCancelable(false)
                create().show()
            }
        } else {
            onClose()
        }
    }
}
