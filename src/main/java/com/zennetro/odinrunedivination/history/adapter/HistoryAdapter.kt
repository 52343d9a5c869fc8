/*
 * Shows the saved spreads of one fixed SpreadTypes value as a list. getItemViewType returns the
 * same ordinal for every position, so onCreateViewHolder picks one layout and holder class for the
 * whole list. Types it does not list fall back to history_one with OneHistoryHolder. The click
 * callback is copied into each holder when the holder is created. onBindViewHolder dispatches on
 * the holder's runtime class to call its bind. swapData replaces the list wholesale, and
 * deleteItem removes a single entry by id.
 */
package com.zennetro.odinrunedivination.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.history.adapter.holders.ChakraHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.FeelingsHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.FinanceHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.FiveHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.FourHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.KarmaHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.OneHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.PersonHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.RelHistoryHolder
import com.zennetro.odinrunedivination.history.adapter.holders.ThreeHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.utils.log
import zennetro.tarotdivinations.utils.SpreadTypes

class HistoryAdapter(
    private val spreadType: SpreadTypes
) : BaseHistoryAdapter() {

    private var data:List<LoadSpreadItem> = listOf()
    /**
     * Read only when holders are created, so set it before the list is first shown; holders
     * created earlier keep the old value.
     */
    var onItemClickCallback: ((LoadSpreadItem) -> Unit)? = null

    override fun swapData(newList: List<LoadSpreadItem>) {
        log("new data swaped")
        data = newList
        // Full refresh: every row is rebound and none is animated.
        notifyDataSetChanged()
    }

    fun deleteItem(id: Int) {
        val list = data.toMutableList()
        val i = list.indexOfFirst { it.id == id }
        // If the id is not in the list, the data and notifications stay untouched.
        if (i < 0) return
        try {
            list.removeAt(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        data = list
        // Only position i is announced, and data already holds the shortened list so the new count
        // matches the removal.
        notifyItemRemoved(i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHistoryHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ordinal from getItemViewType. For example, SpreadTypes.CHAKRAS gives
        // CHAKRAS.ordinal, which picks history_chakra with ChakraHistoryHolder.
        return when (viewType) {
            SpreadTypes.THREE.ordinal -> {
                val v = inflater.inflate(R.layout.history_three, parent, false)
                ThreeHistoryHolder(v)
            }
            SpreadTypes.FOUR.ordinal -> {
                val v = inflater.inflate(R.layout.history_four, parent, false)
                FourHistoryHolder(v)
            }
            SpreadTypes.FIVE.ordinal -> {
                val v = inflater.inflate(R.layout.history_five, parent, false)
                FiveHistoryHolder(v)
            }
            SpreadTypes.CHAKRAS.ordinal -> {
                val v = inflater.inflate(R.layout.history_chakra, parent, false)
                ChakraHistoryHolder(v)
            }
            SpreadTypes.FEELS.ordinal -> {
                val v = inflater.inflate(R.layout.history_feelings, parent, false)
                FeelingsHistoryHolder(v)
            }
            SpreadTypes.MONEY.ordinal -> {
                val v = inflater.inflate(R.layout.history_finance, parent, false)
                FinanceHistoryHolder(v)
            }
            SpreadTypes.REINCARNATION.ordinal -> {
                val v = inflater.inflate(R.layout.history_karma, parent, false)
                KarmaHistoryHolder(v)
            }
            SpreadTypes.PERSON.ordinal -> {
                val v = inflater.inflate(R.layout.history_person, parent, false)
                PersonHistoryHolder(v)
            }
            SpreadTypes.RELATIONSHIPS.ordinal -> {
                val v = inflater.inflate(R.layout.history_relationship, parent, false)
                RelHistoryHolder(v)
            }
            else -> {
                // Every type not matched above uses history_one with OneHistoryHolder.
                val v = inflater.inflate(R.layout.history_one, parent, false)
                OneHistoryHolder(v)
            }
        }.apply {
            // apply runs on whichever holder the when produced and gives it the callback value
            // held at creation time.
            onItemClicked = onItemClickCallback
        }
    }

    override fun onBindViewHolder(holder: BaseHistoryHolder, position: Int) {
        // Throws IndexOutOfBoundsException if position falls outside data.
        val item = data[position]
        // Each branch smart-casts holder to its class before calling bind; the final cast throws
        // ClassCastException for a holder of any other class.
        when (holder) {
            is ThreeHistoryHolder -> {
                holder.bind(item)
            }
            is FourHistoryHolder -> {
                holder.bind(item)
            }
            is FiveHistoryHolder -> {
                holder.bind(item)
            }
            is ChakraHistoryHolder -> {
                holder.bind(item)
            }
            is FeelingsHistoryHolder -> {
                holder.bind(item)
            }
            is FinanceHistoryHolder -> {
                holder.bind(item)
            }
            is KarmaHistoryHolder -> {
                holder.bind(item)
            }
            is PersonHistoryHolder -> {
                holder.bind(item)
            }
            is RelHistoryHolder -> {
                holder.bind(item)
            }
            else -> {
                (holder as OneHistoryHolder).bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same value for every position, so one list never mixes holder types.
        return spreadType.ordinal
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
