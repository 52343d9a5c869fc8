/*
 * Feeds the start screen list from StartRepository.startItems, where each item supplies its own
 * layout. The view type equals the position, so onCreateViewHolder inflates the layout of the item
 * at that position. Binding tints the rune images, wires click and long-click to report the
 * holder's position, and on description rows sets two rune images.
 */
package com.zennetro.odinrunedivination.start.old

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.spreads.freestyle.getAllChildrens
import com.zennetro.odinrunedivination.start.repository.StartRepository
import com.zennetro.odinrunedivination.start.repository.StartScreenModel
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class NewStartAdapter: RecyclerView.Adapter<NewStartAdapter.ViewHolder>() {

    var onClick: ((Int) -> Unit)? = null
    var onLongClick: ((Int) -> Unit)? = null
    private val data = StartRepository.startItems

    /**
     * With one view type per position, a holder is only ever reused for the same position, so it
     * always has that item's layout.
     */
    override fun getItemViewType(position : Int)  = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(data[viewType].layoutId, parent, false))


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bind(item: StartScreenModel) {
            itemView.fillRunesWithColor()

            itemView.setOnClickListener {
                // The position is read when the click happens, not when the view was bound.
                onClick?.invoke(position)
            }
            itemView.setOnLongClickListener {
                onLongClick?.invoke(position)
                // Returning true consumes the long press, so a normal click does not also fire.
                true
            }

            if (item.isDescriptionRow) {
                val rArray = RunesArray(itemView.context)
                // The two images come from fixed indices 0 and 11 of RunesArray.
                itemView.findViewById<ImageView>(R.id.startDescItemImage1).setImageIdentifier(rArray[0])
                itemView.findViewById<ImageView>(R.id.startDescItemImage2).setImageIdentifier(rArray[11])
            }
        }
    }

    /**
     * Recursively gives every ImageView in the tree the rune background and tint. A view with a
     * non-null tag is skipped along with its whole subtree, but the tag of an ImageView itself is
     * never checked.
     */
    private fun View.fillRunesWithColor(): View {
        if (tag != null) return this
        if (this is ViewGroup) {
            getAllChildrens().forEach {
                if (it is ImageView) {
                    it.background = StylingHelper.getRuneBackgroundDrawable()
                    it.imageTintList = ColorStateList.valueOf(StylingHelper.getRuneTint())
                } else {
                    if (it is ViewGroup) {
                        it.fillRunesWithColor()
                    }
                }

            }
        }
        return this
    }
}
