/*
 * Builds a popup menu anchored to a view that lists actions for a spread. For a reading, the menu
 * shows only Delete; otherwise it also shows Share, Edit, Cloud share and As template. Each fixed
 * item id maps to a callback that can be set. The setters return the menu so calls can be chained
 * before show().
 */
package com.zennetro.odinrunedivination.myspreads.main.old

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.zennetro.odinrunedivination.R

class SpreadPopupMenu(anchor: View,
                      isReading: Boolean = false) {

    /**
     * These ids only need to be different from each other. The click handler uses them to match an
     * item to its callback.
     */
    private val idEdit = 3
    private val idDelete = 7
    private val idShare = 17
    private val idCloud = 77
    private val idAsReading = 78

    private var onEditClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null
    private var onShareClick: (() -> Unit)? = null
    private var onCloudClick: (() -> Unit)? = null
    private var onAsReadingClick: (() -> Unit)? = null

    /**
     * The order values decide the displayed order: share 0, edit 1, delete 2, cloud 3, as template
     * 4. Delete keeps order 2, so it sits between edit and cloud.
     */
    private val popupMenu = PopupMenu(anchor.context, anchor).also { popup ->

        if (!isReading) {
            popup.menu.add(Menu.NONE, idEdit, 1, anchor.context.getString(R.string.edit))
            popup.menu.add(Menu.NONE, idShare, 0, anchor.context.getString(R.string.share_menu))
            popup.menu.add(Menu.NONE, idCloud, 3, anchor.context.getString(R.string.share_cloud))
            popup.menu.add(Menu.NONE, idAsReading, 4, anchor.context.getString(R.string.as_template))
        }

        popup.menu.add(Menu.NONE, idDelete, 2, anchor.context.getString(R.string.delete))

        // Every click is reported as handled, even for an item whose callback is still null.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                idEdit -> onEditClick?.invoke()
                idDelete -> onDeleteClick?.invoke()
                idShare -> onShareClick?.invoke()
                idCloud -> onCloudClick?.invoke()
                idAsReading -> onAsReadingClick?.invoke()
            }
            true
        }
    }

    /**
     * Each setter stores its callback and returns this. Setting a callback again replaces the
     * earlier one.
     */
    fun setOnEditClickListener(listener: () -> Unit): SpreadPopupMenu {
        this.onEditClick = listener
        return this
    }

    fun setOnDeleteClickListener(listener: () -> Unit): SpreadPopupMenu {
        this.onDeleteClick = listener
        return this
    }

    fun setOnShareClickListener(listener: () -> Unit): SpreadPopupMenu {
        this.onShareClick = listener
        return this
    }

    fun setOnCloudClickListener(listener: () -> Unit): SpreadPopupMenu {
        this.onCloudClick = listener
        return this
    }

    fun setOnAsReadingClickListener(listener: () -> Unit): SpreadPopupMenu {
        this.onAsReadingClick = listener
        return this
    }

    fun show() {
        popupMenu.show()
    }
}
