/*
 * Shows a small save dialog that asks for a title, which can be prefilled, and passes the chosen
 * text to a callback. The constructor inflates the layout and wires the cancel button.
 * setPositiveCallback wires the save button, and show builds and displays the AlertDialog.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TitleInputDialog(
    context: Context,
    private val title: String? = null,
    private val textForEditText: String? = null
) {
    private val view=View.inflate(
        ContextThemeWrapper(context, StylingHelper.getAlertDialogSmallTheme()),
        R.layout.dialog_save,
        null
    )
    private val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogTheme())
    private var text: String = getDefaultTitle()
    /**
     * Null until show runs, so any click before that dismisses nothing.
     */
    private var dialog: AlertDialog? = null

    init {
        val actualTitle = title ?: context.getString(R.string.save_name)
        val titleView = view.findViewById<TextView>(R.id.ssTitle)
        titleView.text = actualTitle
        val input = view.findViewById<EditText>(R.id.dialogSaveInput)
        textForEditText?.let {
            input.setText(it)
            // Puts the cursor after the prefilled text.
            input.setSelection(textForEditText.length)
        }
        builder.setView(view)
        val cancelButton = view.findViewById<TextView>(R.id.ssCancel)
        cancelButton.setOnClickListener { dialog?.dismiss() }
    }

    /**
     * Returns the same instance unchanged, so calls can be chained.
     */
    fun init(): TitleInputDialog {
        return this
    }

    fun setPositiveCallback(
        callback: (text: String) -> Unit
    ): TitleInputDialog {
        val saveButton = view.findViewById<TextView>(R.id.ssSave)
        saveButton.setOnClickListener {
            val input = view.findViewById<EditText>(R.id.dialogSaveInput)
            val enteredText = input.text.toString()
            // A blank entry becomes the timestamp title only when no custom title was given. With
            // a custom title, a blank string is passed on as it is.
            if (enteredText.isBlank() && title == null)
                callback(getDefaultTitle())
            else
                callback(enteredText)
            dialog?.dismiss()
        }
        return this
    }

    fun show() {
        dialog = builder.create()
        dialog?.show()
    }

    companion object {
        /**
         * Gives the current time as hour:minute followed by day.month.year, in the default locale.
         */
        fun getDefaultTitle(): String {
            val dateFormat = SimpleDateFormat(
                "HH:mm dd.MM.yyyy",
                Locale.getDefault()
            )
            return dateFormat.format(Date())
        }
    }
}
