/*
 * Shows rune-of-day history as one list that mixes date headers with rows of runes. swapData
 * supplies a flat list of RODHistoryModel items, and getItemViewType maps each item to a view
 * type. onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the item
 * to the subtype its holder expects. Each rune row builds one child view per rune, and tapping a
 * child opens DescriptionActivity.
 */
package com.zennetro.odinrunedivination.runeofday.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.RodHistoryRuneInsideItemBinding
import com.zennetro.odinrunedivination.databinding.RodHistoryRuneItemBinding
import com.zennetro.odinrunedivination.databinding.RodHistoryTitleItemBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class RODHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder branches on.
     */
    private val viewTypeTitle = 1
    private val viewTypeRune = 2
    /**
     * Replaced by reference in swapData; it starts empty, so getItemCount is 0 before the first
     * swap.
     */
    private var data: List<RODHistoryModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        if (viewType == viewTypeTitle) {
            val view = layoutInflater.inflate(R.layout.rod_history_title_item, parent, false)
            viewHolder = TitleViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.rod_history_rune_item, parent, false)
            viewHolder = RuneViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return when(data[position]) {
            is RODHistoryModel.TitleModel -> viewTypeTitle
            else -> viewTypeRune
        }
    }

    /**
     * The casts depend on getItemViewType pairing TitleModel with TitleViewHolder and every other
     * item with RuneViewHolder, so any subtype other than DayModel that reaches the rune branch
     * fails the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            val item = data[position] as RODHistoryModel.TitleModel
            holder.bind(item)
        } else if (holder is RuneViewHolder) {
            val item = data[position] as RODHistoryModel.DayModel
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * notifyDataSetChanged rebinds every row because no diff is computed.
     */
    fun swapData(newData: List<RODHistoryModel>) {
        data = newData
        notifyDataSetChanged()
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleItemBinding = RodHistoryTitleItemBinding.bind(view)

        fun bind(item: RODHistoryModel.TitleModel) {
            titleItemBinding.rodDateTitle.setText(item.day)
            titleItemBinding.rodDateMonth.setText(item.month)
        }
    }

    class RuneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val runeItemBinding = RodHistoryRuneItemBinding.bind(view)

        fun bind(item: RODHistoryModel.DayModel) {
            // Holders are recycled, so without this clear the runes from a previously bound day
            // would remain beside the new ones.
            runeItemBinding.rodRunesContainer.removeAllViews()
            for (model in item.data) {
                // Inflated with attachToRoot false so the binding wraps only the child; addView
                // below attaches it.
                val view = LayoutInflater.from(runeItemBinding.rodRunesContainer.context).inflate(R.layout.rod_history_rune_inside_item, runeItemBinding.rodRunesContainer, false)
                val binding = RodHistoryRuneInsideItemBinding.bind(view)
                binding.rodInsideTitle.setText(model.title)
                binding.rodInsideRuneImage.setImageIdentifier(
                    StylingHelper.formatRuneIntToResource(model.runeInt)
                )
                binding.rodInsideRuneImage.background = StylingHelper.getRuneBackgroundDrawable()
                binding.root.setOnClickListener {
                    // The key is "img" plus the rune number, so runeInt 5 gives "img5".
                    DescriptionActivity.launch(binding.root.context, "img${model.runeInt}", null)
                }
                runeItemBinding.rodRunesContainer.addView(view)
            }
        }

    }
}
