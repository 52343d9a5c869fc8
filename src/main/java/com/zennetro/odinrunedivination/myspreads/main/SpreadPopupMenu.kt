/*
 * Wraps a PopupMenu anchored to a view that offers share, edit and delete, and routes each choice
 * to a callback. The callbacks are set through chainable setters and read only when an item is
 * clicked, so they can be set before or after show.
 */
package com.zennetro.odinrunedivination.myspreads.main

import android.view.View
import android.widget.PopupMenu
import com.zennetro.odinrunedivination.R

class SpreadPopupMenu(anchor: View) {

    private val popupMenu: PopupMenu
    /**
     * The ids only need to be distinct, so the click handler can tell the three items apart.
     */
    private val idEdit = 3
    private val idDelete = 7
    private val idShare = 17

    init {
        popupMenu = PopupMenu(anchor.context, anchor).also {
            it.menu.add(0, idEdit, 1, anchor.context.getString(R.string.edit))
            it.menu.add(0, idDelete, 2, anchor.context.getString(R.string.delete))
            // The order arguments (share 0, edit 1, delete 2) put Share first in the menu.
            it.menu.add(0, idShare, 0, anchor.context.getString(R.string.share_menu))

            it.setOnMenuItemClickListener {
                when (it.itemId) {
                    idEdit -> onEditClick?.invoke()
                    idDelete -> onDeleteClick?.invoke()
                    idShare -> onShareClick?.invoke()
                }
                // Every click is reported as handled, even for an id with no callback set.
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * These fields are declared after the init block, but the click handler reads them only when
     * an item is clicked, after construction.
     */
    private var onEditClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null
    private var onShareClick: (() -> Unit)? = null

    fun setOnEditClickListener(listener: () -> Unit): SpreadPopupMenu {
        onEditClick = listener
        return this
    }

    fun setOnDeleteClickListener(listener: () -> Unit): SpreadPopupMenu {
        onDeleteClick = listener
        return this
    }

    fun setOnShareClickListener(listener: () -> Unit): SpreadPopupMenu {
        onShareClick = listener
        return this
    }

    fun show() {
        popupMenu.show()
    }
}
