/*
 * Shows a small list dialog of actions for a spread position and routes the tapped index to
 * callbacks set through chained attach methods. The callbacks are looked up only when an item is
 * tapped, so they just need to be attached before the user picks one.
 */
package com.zennetro.odinrunedivination.myspreads.create

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper

class RunePopupMenu(context: Context, isTitleFilled: Boolean = false, isReading: Boolean = false, isRuneFilled: Boolean = false) {
    private val alertDialogBuilder = AlertDialog.Builder(context, StylingHelper.getAlertDialogSmallTheme())

    private var onEditClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null
    private var onSetCardClick: (() -> Unit)? = null


    init {
        val titleString =
            if (isTitleFilled) context.getString(R.string.edit_title) else context.getString(R.string.add_title)
        val setCardString =
            if (isRuneFilled) context.getString(R.string.change_rune) else context.getString(R.string.set_rune)

        // Reading mode shows title, rune and delete. Otherwise only title and delete are shown,
        // which moves delete to index 1.
        val menuOptions =
            if (isReading) arrayOf(titleString, setCardString, context.getString(R.string.delete)) else arrayOf(titleString, context.getString(R.string.delete))

        alertDialogBuilder.setItems(menuOptions)
        { _, which ->
            when (which) {
                // An unset callback makes the tap do nothing beyond closing the list.
                0 -> onEditClick?.invoke()
                // Index 1 means the rune entry in reading mode and delete otherwise, matching the
                // order of menuOptions.
                1 -> if (isReading) onSetCardClick?.invoke() else onDeleteClick?.invoke()
                2 -> onDeleteClick?.invoke()
            }
        }
    }


    fun attachOnEditClick(callback: () -> Unit): RunePopupMenu {
        onEditClick = callback
        return this
    }

    fun attachOnDeleteClick(callback: () -> Unit): RunePopupMenu {
        onDeleteClick = callback
        return this
    }

    fun attachSetCardClick(callback: () -> Unit): RunePopupMenu {
        onSetCardClick = callback
        return this
    }

    /**
     * Each call builds a fresh dialog from the same builder.
     */
    fun show() {
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }
}
