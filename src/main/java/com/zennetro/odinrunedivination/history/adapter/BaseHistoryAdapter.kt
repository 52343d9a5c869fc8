/*
 * Common adapter type whose subclasses replace their whole list of saved spreads through swapData.
 */
package com.zennetro.odinrunedivination.history.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem

abstract class BaseHistoryAdapter : RecyclerView.Adapter<BaseHistoryHolder>() {
    abstract fun swapData(newList: List<LoadSpreadItem>)
}
