/*
 * Feeds the start screen's RecyclerView with a fixed menu of titled images and reports taps by
 * position. getData rebuilds the StartModel list from string and drawable resources on every call.
 * getItemCount and each bind read from that list, so positions are indices into its fixed order.
 * Callers set onClick and onLongClick after construction; a tap or long press passes the row's
 * position to them, and nothing happens while they are null.
 */
package com.zennetro.odinrunedivination.start

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper

class StartAdapter(
    val context: Context
) : RecyclerView.Adapter<StartAdapter.ViewHolder>() {

    private val isDarkThemeEnabled = StylingHelper.isDarkThemeEnabled()
    var onClick: ((Int) -> Unit)? = null
    var onLongClick: ((Int) -> Unit)? = null

    private fun getData(): List<StartModel> {
        // Titles and images pair up by index, so both arrays must keep the same length and order;
        // the menu has 17 entries.
        val titleRes = arrayOf<String>(
            context.getString(R.string.oneRune),
            context.getString(R.string.three_runes),
            context.getString(R.string.title_activity_four_runes),
            context.getString(R.string.title_activity_five_runes),
            context.getString(R.string.chakras),
            context.getString(R.string.relationship_spread),
            context.getString(R.string.person_start),
            context.getString(R.string.karma_start),
            context.getString(R.string.finance_title),
            context.getString(R.string.feelings_label),
            context.getString(R.string.freestyle),
            context.getString(R.string.my_spreads_title),
            context.getString(R.string.title_activity_all_runes),
            context.getString(R.string.start_readings),
            context.getString(R.string.statistic_label),
            context.getString(R.string.runic_formulas),
            "Privacy Policy",
        )

        val imageRes = arrayOf<Int>(
            R.drawable.start_one,
            R.drawable.start_three,
            R.drawable.start_four,
            R.drawable.start_five,
            R.drawable.start_chakra,
            R.drawable.start_rel,
            R.drawable.start_person,
            R.drawable.start_karma,
            R.drawable.start_money,
            R.drawable.start_feelings,
            R.drawable.start_freestyle,
            R.drawable.start_myspreads,
            R.drawable.start_desc,
            R.drawable.start_save_reading,
            R.drawable.start_stats,
            R.drawable.start_rf,
            R.drawable.start_privacy,
        )

        var out = mutableListOf<StartModel>()
        // The loop runs over the titleRes size, so an imageRes array shorter than titleRes would
        // throw ArrayIndexOutOfBoundsException.
        for (position in 0..titleRes.size-1) {
            out.add(
                StartModel(
                    titleRes[position],
                    imageRes[position]
                )
            )
        }
        return out
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.start_row, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.bind(i)
    }

    override fun getItemCount(): Int {
        // Builds the whole list, resolving every string, just to count it.
        return getData().size
    }

    inner class ViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {

        fun bind(position: Int) {
            // Rebuilds the full list for each bound row and reads the resources again each time.
            val data = getData()[position]

            itemView.findViewById<ImageView>(R.id.startItemImage).setImageResource(data.imageRes)
            itemView.findViewById<TextView>(R.id.startItemTitle).text = data.title

            // Listeners are replaced on each bind, so a recycled holder reports its new position.
            itemView.findViewById<LinearLayout>(R.id.startClickContainer).setOnClickListener {
                onClick?.invoke(position)
            }

            itemView.findViewById<LinearLayout>(R.id.startClickContainer).setOnLongClickListener {
                onLongClick?.invoke(position)
                // Returning true consumes the long press, so a normal click does not also fire.
                true
            }
        }
    }
}
