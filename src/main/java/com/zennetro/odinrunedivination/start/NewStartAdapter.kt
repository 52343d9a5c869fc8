/*
 * Adapter for the start screen list, whose rows come from StartRepository. Each position is its
 * own view type, so every row inflates the layout of its own item. Binding tints the rune images
 * in the row and wires click and long-click callbacks that pass the adapter position. Description
 * rows also set two images from RunesArray.
 */
package com.zennetro.odinrunedivination.start

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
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

class NewStartAdapter() : RecyclerView.Adapter<NewStartAdapter.ViewHolder>() {

    var onClick: ((Int) -> Unit)? = null
    var onLongClick: ((Int) -> Unit)? = null

    /**
     * The list is loaded once, when the adapter is built. Item count and view types assume it
     * never changes.
     */
    private val data: List<StartScreenModel> = StartRepository.getStartItems()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType equals the position (see getItemViewType), so it indexes data directly.
        return ViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(
                        data[viewType].layoutId,
                        parent,
                        false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * For example, position 3 gets type 3 and the layout of item 3. A holder is only reused for
     * the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * ImageViews among the returned views get the theme's rune background and tint. Nested groups
     * go back through this method, so a tagged group stops the descent.
     */
    private fun View.fillRunesWithColor(): View {
        if (tag != null) return this // tagged views are left as they are
        if (this is ViewGroup) {
            getAllChildrens(this).forEach {
                if (it is ImageView) {
                    // The cast requires the styling helper to return a Drawable.
                    it.background = StylingHelper.getRuneBackgroundDrawable() as Drawable
                    it.imageTintList = ColorStateList.valueOf(StylingHelper.getRuneTint())
                } else if (it is ViewGroup) {
                    it.fillRunesWithColor()
                }
            }
        }
        return this
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        //描述 id 0, 11
        fun bind(item: StartScreenModel) {

            // Tinting runs again on every bind, so a recycled row picks up the current theme.
            itemView.fillRunesWithColor()

            itemView.setOnClickListener {
                // The position is read when the click happens, not when the row is bound.
                onClick?.invoke(position)
            }

            itemView.setOnLongClickListener {
                onLongClick?.invoke(position)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }

            if (item.isDescriptionRow) {
                // A new RunesArray is built on each bind of a description row.
                val runesArray = RunesArray(itemView.context)
                itemView.findViewById<ImageView>(R.id.startDescItemImage1).setImageIdentifier(runesArray.get(0))
                itemView.findViewById<ImageView>(R.id.startDescItemImage2).setImageIdentifier(runesArray.get(11))
            }
        }

    }
}
