/*
 * Shows a themed dialog that asks for a save name and hands the entered text to a callback. The
 * constructor inflates the layout, sets the heading and any starting text, and wires the Cancel
 * button. setPositiveCallback wires the Save button, and show builds and opens the dialog. Both
 * buttons dismiss through the dialog field, which only show sets, so before show is called they
 * dismiss nothing.
 */
package com.zennetro.odinrunedivination.saveload

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.DialogSaveBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TitleInputDialog(
    context: Context,
    private val title: String? = null,
    private val textForEditText: String? = null
) {
    private var text = getDefaultTitle()
    private var dialog: AlertDialog? = null

    private val view = View.inflate(
        ContextThemeWrapper(context, StylingHelper.getAlertDialogTheme()),
        R.layout.dialog_save,
        null
    )
    private val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogTheme())

    init {
        val binding  = DialogSaveBinding.bind(view)
        val alertTitle = title ?: context.getString(R.string.save_name)

        binding.ssTitle.text = alertTitle
        val editText = view.findViewById<EditText>(R.id.dialogSaveInput)
        // Puts the cursor after the prefilled text.
        textForEditText?.let {
            editText.setText(it)
            editText.setSelection(it.length)
        }

        builder.setView(view)
        binding.ssCancel.setOnClickListener {
            dialog?.dismiss()
        }
    }

    fun init(): TitleInputDialog {
        return this
    }
    fun setPositiveCallback(callback: (text: String) -> Unit): TitleInputDialog {
        val binding = DialogSaveBinding.bind(view)
        binding.ssSave.setOnClickListener {
            val text = binding.dialogSaveInput.text.toString()
            // Blank input falls back to a timestamp name only when no custom heading was given.
            // When a heading was given, the blank text is passed on unchanged.
            if (text.isBlank() && title == null) {
                callback(getDefaultTitle())
            } else {
                callback(text)
            }
            dialog?.dismiss()
        }
        return this
    }
    fun show() {
        dialog = builder.create()
        // Asks for the soft keyboard to be visible when the dialog opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog?.show()
    }
    companion object {
        /**
         * Formats the current time as hour:minute followed by day.month.year, using the device's
         * default locale.
         */
        fun getDefaultTitle(): String {
            val formatter = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())
            return formatter.format(Date())
        }
    }
}
