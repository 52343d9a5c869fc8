/*
 * Shows a dialog that cannot be cancelled and holds only a ProgressBar tinted with the accent
 * color, then dismisses it on request.
 */
package com.zennetro.odinrunedivination.utils

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.zennetro.odinrunedivination.R

class LoadingDialog(private val context: Context) {

    private var alertDialog: AlertDialog? = null

    private fun getDialogBuilder(): AlertDialog.Builder {
        return AlertDialog.Builder(context, R.style.ProgressDialogStyle)
            .setView(ProgressBar(context).apply {
                progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
            })
            .setCancelable(false)
    }

    fun show() {
        // Each call builds a new dialog, so calling show twice leaves the first one out of hide's
        // reach.
        alertDialog = getDialogBuilder().create()
        alertDialog?.show()
    }

    fun hide() {
        // Calling this before show, or twice, does nothing, because the reference is null.
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * Returns a new dialog that is not kept in alertDialog, so hide cannot dismiss it.
     */
    @Suppress("UNUSED")
    fun getDialog(): AlertDialog = getDialogBuilder().create()

}
