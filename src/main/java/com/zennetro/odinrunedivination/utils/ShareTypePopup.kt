/*
 * Shows a popup with two share choices, "image" and "file", each wired to an optional callback.
 * The setters return this for chaining, and show opens the menu. A choice with no callback set
 * does nothing, but its click still counts as handled.
 */
package com.zennetro.odinrunedivination.utils

import android.view.View
import android.widget.PopupMenu
import com.zennetro.odinrunedivination.R

class ShareTypePopup(
    private val view: View,
) {
    private val menu: PopupMenu =
        PopupMenu(view.context, view).apply {
            menu.add(
                view.context.getString(
                    R.string.share_as_image,
                ),
            ).setOnMenuItemClickListener {
                // The field is read at click time, so callbacks set after the menu is built still
                // take effect.
                onShareAsImage?.invoke()
                true
            }
            menu.add(
                view.context.getString(
                    R.string.share_as_file,
                ),
            ).setOnMenuItemClickListener {
                onShareAsFile?.invoke()
                true
            }
        }

    private var onShareAsImage: (() -> Unit)? = null
    private var onShareAsFile: (() -> Unit)? = null

    fun setOnShareAsImage(callback: () -> Unit) = apply { this.onShareAsImage = callback }

    fun setOnShareAsFile(callback: () -> Unit) = apply { this.onShareAsFile = callback }

    fun show() = menu.show()
}
