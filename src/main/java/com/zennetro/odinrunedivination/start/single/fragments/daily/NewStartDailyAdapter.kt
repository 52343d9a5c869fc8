/*
 * Lists saved day runes in a RecyclerView, using one row layout for every item. Setting data or
 * calling updateColors redraws all rows through notifyDataSetChanged, with no diffing. Each bind
 * looks up the rune's name and keywords from runeImgInt, sets the rune image, and applies the
 * current color model as both a background drawable and an image tint. It also wires a tap that
 * reports the item and its position to onItemTap.
 */
package com.zennetro.odinrunedivination.start.single.fragments.daily

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.NewStartReadingsFragmentItemRodBinding
import com.zennetro.odinrunedivination.runeofday.SavedDayRuneModel
import com.zennetro.odinrunedivination.theme.ColorModel
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.runeKeywords
import com.zennetro.odinrunedivination.utils.runeName
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.setImageByRuneId

class NewStartDailyAdapter : RecyclerView.Adapter<NewStartDailyAdapter.ViewHolder>() {

    /**
     * Only assigning a new list triggers the log and the full redraw.
     */
    var data: List<SavedDayRuneModel> = listOf()
        set(value) {
            field = value
            log("UPDATING DAILY RUNES IN ADAPTER")
            notifyDataSetChanged()
        }

    var onItemTap: ((SavedDayRuneModel, Int) -> Unit)? = null

    /**
     * This is read once when the adapter is created, so later theme changes show only after
     * updateColors is called.
     */
    private var runeDesignModel: ColorModel = StylingHelper.getCurrentRuneColorModel()

    fun updateColors(newColorModel: ColorModel) {
        this.runeDesignModel = newColorModel
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayout = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.new_start_readings_fragment_item_rod,
                parent,
                false
            )
        return ViewHolder(itemLayout)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, data[position])
    }

    inner class ViewHolder : RecyclerView.ViewHolder {

        private val binding: NewStartReadingsFragmentItemRodBinding

        constructor(v: View) : super(v) {
            binding = NewStartReadingsFragmentItemRodBinding.bind(v)
        }

        fun bind(position: Int, item: SavedDayRuneModel) {
            // The name and keywords come from the rune id lookup, while the row title below comes
            // from the saved item's own runeTitle.
            val descAndName = RunesDataHelper.getDescAndNameUnmodifiedFor(
                binding.root.context,
                item.runeImgInt
            )
            binding.newStartRODItemRuneTitle.text = descAndName.runeName
            binding.newStartRODItemRune.setImageByRuneId(item.runeImgInt)
            binding.newStartRODItemRune.background = StylingHelper
                .getDrawableForColor(runeDesignModel)
            // The tint is applied as a color filter over the rune image and sits on top of the
            // background drawable set just above.
            binding.newStartRODItemRune.setColorFilter(runeDesignModel.tintColor)
            binding.newStartRODItemTitle.text = item.runeTitle
            binding.newStartRODItemKeywords.text = descAndName.runeKeywords
            binding.root.setOnClickListener {
                // The position is captured at bind time; it stays aligned with data because every
                // data change rebinds all rows.
                onItemTap?.invoke(item, position)
            }
        }
    }
}
