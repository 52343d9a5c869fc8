/*
 * Builds a small dialog shown after a spread is saved, offering to close it or share the spread.
 * The share button opens ShareTypePopup: the file option runs ShareSavedHelper.shareSpread with
 * the given id and type, while the image option runs the callback from setOnShareAsImage. Either
 * option then dismisses the dialog.
 */
package com.zennetro.odinrunedivination.saveload.share

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.SpreadSavedDialogViewBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.ShareTypePopup

import zennetro.tarotdivinations.utils.SpreadTypes

class SpreadSavedDialog(
    context: Context,
    private val spreadId: Long,
    private val spreadType: SpreadTypes
) {

    private val view: View
    val alertBuilder: AlertDialog.Builder
    private var onShareAsImage: (() -> Unit)? = null

    /**
     * Set only by show(); until then the dismiss calls in the listeners do nothing.
     */
    private var alertDialog: AlertDialog? = null

    init {
        view = View.inflate(
            ContextThemeWrapper(context, StylingHelper.getAlertDialogSmallTheme()),
            R.layout.spread_saved_dialog_view,
            null
        )
        with(SpreadSavedDialogViewBinding.bind(view)) {
            sdClose.setOnClickListener { alertDialog?.dismiss() }
            sdShare.setOnClickListener {
                val shareMenu = ShareTypePopup(it).apply {
                    setOnShareAsFile {
                        ShareSavedHelper.shareSpread(context, spreadId, spreadType)
                        alertDialog?.dismiss()
                    }
                    setOnShareAsImage {
                        // With no registered callback, this option only closes the dialog.
                        onShareAsImage?.invoke()
                        alertDialog?.dismiss()
                    }
                }
                shareMenu.show()
            }
        }
        alertBuilder =
            AlertDialog.Builder(
                context,
                StylingHelper.getAlertDialogSmallTheme()
            ).setView(view)
    }

    /**
     * Returns this so it can be chained before show().
     */
    fun setOnShareAsImage(callback: () -> Unit):SpreadSavedDialog {
        onShareAsImage = callback
        return this
    }

    fun show() {
        // Creates the dialog from the builder and keeps it so the close and share actions can
        // dismiss it.
        alertDialog = alertBuilder.create()
        alertDialog?.show()
    }
}
