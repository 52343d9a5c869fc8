/*
 * RecyclerView adapter for the start screen's reading tiles, where each item in data has its own
 * layout. getItemViewType returns the position, so onCreateViewHolder can use the view type as an
 * index into data and inflate that item's layoutId. When a tile is bound, its rune images are
 * tinted with the current color model and its clicks report the item's layoutId. The rune-of-day
 * tile also gets its image from rodHelper. refreshColors swaps the color model and rebinds every
 * item.
 */
package com.zennetro.odinrunedivination.start.single.fragments.readings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.spreads.freestyle.getAllChildrens
import com.zennetro.odinrunedivination.start.repository.StartRepository
import com.zennetro.odinrunedivination.start.repository.StartScreenModel
import com.zennetro.odinrunedivination.theme.ColorModel
import com.zennetro.odinrunedivination.theme.StylingHelper

class ReadingsStartAdapter(private val rodHelper: RuneOfDayHelper, private val data: List<StartScreenModel> = StartRepository.getReadingTabItems()) :
    RecyclerView.Adapter<ReadingsStartAdapter.ViewHolder>() {

    /**
     * Both callbacks receive the tapped item's layoutId, not its adapter position.
     */
    var onClick: ((Int) -> Unit)? = null
    var onLongClick: ((Int) -> Unit)? = null
    private var runeDesignModel: ColorModel = StylingHelper.getCurrentRuneColorModel()

    /**
     * notifyDataSetChanged rebinds all items, so fillRunesWithColor runs again with the new model.
     */
    fun refreshColors(newColorModel: ColorModel) {
        runeDesignModel = newColorModel
        notifyDataSetChanged()
    }



    /**
     * viewType equals the position, for example position 2 gives viewType 2, which inflates
     * data[2].layoutId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(data[viewType].layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: StartScreenModel) {
            fillRunesWithColor(itemView)
            itemView.setOnClickListener {
                onClick?.invoke(item.layoutId)
            }
            itemView.setOnLongClickListener {
                onLongClick?.invoke(item.layoutId)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }

            // Only the rune-of-day layout contains newStartRODItemRune, so the lookup is guarded
            // by that layout id.
            if (item.layoutId == R.layout.new_start_readings_fragment_item_rod) {
                val rodRune: ImageView = itemView.findViewById(R.id.newStartRODItemRune)
                rodRune.setImageResource(rodHelper.getOverallRuneResource(itemView.context))
            }
        }
    }


    // Each item gets its own view type, since every item has its own layout
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * A view with a non-null tag is returned untouched. ImageView children get the model's
     * background drawable and tint, and ViewGroup children are handled by a recursive call, which
     * applies the same tag check to them.
     */
    private fun fillRunesWithColor(view: View): View {
        if (view.tag != null) return view
        if (view is ViewGroup) {
            getAllChildrens(view).forEach { childs ->
                if (childs is ImageView) {
                    childs.background = StylingHelper.getDrawableForColor(runeDesignModel)
                    childs.imageTintList = ColorStateList.valueOf(runeDesignModel.getTintColor())
                } else if (childs is ViewGroup) {
                    fillRunesWithColor(childs)
                }
            }
        }
        return view
    }
}
