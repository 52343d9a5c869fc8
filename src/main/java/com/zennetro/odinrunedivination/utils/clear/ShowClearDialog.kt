/*
 * Builds and shows a three-button clear dialog as soon as it is constructed, and reports the
 * choice through the callback.
 */
package com.zennetro.odinrunedivination.utils.clear

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper

class ShowClearDialog(context: Context, private val callback: (clear: Boolean) -> Unit) {
    init {
        val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogSmallTheme())
        builder.setTitle(context.getString(R.string.dialog_clear_title))
        builder.setPositiveButton(R.string.clear) { _, _ -> callback(true) }
        // Cancel only dismisses the dialog and never invokes the callback.
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        // The neutral button passes false, so callers can tell it apart from Clear.
        builder.setNeutralButton(R.string.description_flow) { _, _ -> callback(false) }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
