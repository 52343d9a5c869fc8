/*
 * Feeds the start-screen menu. Each row pairs a title with an image taken from two parallel
 * arrays. Taps and long taps report the row position through onClick and onLongClick, so callers
 * rely on this fixed order. getData() rebuilds the whole list from resources on every call,
 * including each getItemCount() and each bind.
 */
package com.zennetro.odinrunedivination.start.old

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.StartRowBinding
import com.zennetro.odinrunedivination.theme.StylingHelper

class StartAdapter(val context: Context): RecyclerView.Adapter<StartAdapter.ViewHolder>() {

    /**
     * Receives the tapped row's position. When it is null, taps do nothing.
     */
    var onClick: ((Int) -> Unit)? = null
    var onLongClick: ((Int) -> Unit)? = null

    private val isDarkThemeEnabled = StylingHelper.isDarkThemeEnabled()

    private fun getData(): List<StartModel>{
        // The order here is the menu order. Index by index, it must line up with compImages.
        val compArray = arrayOf(context.getString(R.string.oneRune),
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
            "Privacy Policy")
        // Must have at least as many entries as compArray, because the loop below indexes both
        // arrays with compArray's indices.
        val compImages = arrayOf(R.drawable.start_one,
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
            R.drawable.start_privacy)
        val modelsList = arrayListOf<StartModel>()
        // For example, index 0 pairs the oneRune title with start_one, and index 16 pairs "Privacy
        // Policy" with start_privacy.
        for(index in compArray.indices){
            val currentModel = StartModel(compArray[index], compImages[index])
            modelsList.add(currentModel)
        }
        return modelsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.start_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // The count comes from a freshly built list: 17 rows.
        return getData().size
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val binding = StartRowBinding.bind(view)

        fun bind(position: Int) {
            val startModel = getData()[position]
            binding.startItemImage.setImageResource(startModel.imageRes)
            binding.startItemTitle.text = startModel.title
            binding.startClickContainer.setOnClickListener {
                // Uses the position captured when the row was bound.
                onClick?.invoke(position)
            }
            binding.startClickContainer.setOnLongClickListener {
                onLongClick?.invoke(position)
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return@setOnLongClickListener true
            }
        }
    }

}
