/*
 * Base row holder for history lists. bind makes a tap on the row call the optional onItemClicked
 * callback with the bound item, and inflate builds a plain holder from any layout id.
 */
package com.zennetro.odinrunedivination.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem

open class BaseHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
    var onItemClicked: ((LoadSpreadItem) -> Unit)? = null
    open fun bind(item: LoadSpreadItem) {
        // The listener captures this item, so rebinding a recycled holder replaces the item that a
        // tap reports.
        itemView.setOnClickListener {
            onItemClicked?.invoke(item)
        }
    }
    companion object {
        fun inflate(layoutId: Int, parent: ViewGroup): BaseHistoryHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(layoutId,parent, false)
            return BaseHistoryHolder(view)
        }
    }
}
