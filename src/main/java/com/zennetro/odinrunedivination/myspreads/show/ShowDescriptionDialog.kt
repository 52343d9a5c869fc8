/*
 * Shows a text in a themed alert dialog, with the my_spread_desc_title string as its title.
 */
package com.zennetro.odinrunedivination.myspreads.show

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper

class ShowDescriptionDialog(context: Context, text: String) {

    private val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogTheme())

    init {
        builder.setTitle(context.getString(R.string.my_spread_desc_title))
        builder.setMessage(text)
    }

    /**
     * Each call builds a new dialog from the same builder.
     */
    fun show() {
        builder.create().show()
    }
}
