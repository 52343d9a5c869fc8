/*
 * Shows a dialog with title and description fields, prefilled when values are given, and hands
 * both texts to a callback when save is pressed. Cancel has no listener and only closes the
 * dialog. The callback is looked up at click time, so setPositiveCallback can be chained after
 * construction.
 */
package com.zennetro.odinrunedivination.myspreads.create

import android.content.Context
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.MySpreadsInputViewBinding
import com.zennetro.odinrunedivination.theme.StylingHelper

class SaveSpreadInputDialog(context: Context, title: String? = null, description: String? = null) {
    private var callback: ((String, String) -> Unit)? = null

    private val view = View.inflate(context, R.layout.my_spreads_input_view, null)
    private val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogTheme())

    init {
        val viewBinding = MySpreadsInputViewBinding.bind(view)
        if (title != null) {
            viewBinding.msInputSpreadTitle.setText(title)
            // Puts the cursor after the prefilled title.
            viewBinding.msInputSpreadTitle.setSelection(title.length)
        }
        if (description != null) {
            viewBinding.msInputSpreadDescription.setText(description)
        }

        builder.apply {
            setTitle(context.getString(R.string.my_spreds_input_title))
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.save) { _, _ ->
                val viewBinding = MySpreadsInputViewBinding.bind(view)
                callback?.invoke(
                    viewBinding.msInputSpreadTitle.text.toString(),
                    viewBinding.msInputSpreadDescription.text.toString()
                )
            }
            setView(view)
        }
    }


    fun setPositiveCallback(callback: (String, String) -> Unit): SaveSpreadInputDialog {
        this.callback = callback
        return this
    }


    /**
     * Each call creates a new dialog from the builder, which holds the one inflated view.
     */
    fun show() {
        val alertDialog = builder.create().apply {
            // Asks for the keyboard to appear as soon as the dialog opens, so typing can start at
            // once.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        alertDialog.show()
    }
}
