/*
 * Shows the user's saved spreads as a list of cards and reports taps and long presses on a card to
 * the screen that owns the adapter. swapData diffs the shown list against a new one and sends only
 * the changed rows to the RecyclerView. Each bound card then shows its title and item count, and
 * loads a preview image by path. The card's handlers call whatever listener is set at the moment
 * of the tap.
 */
package com.zennetro.odinrunedivination.myspreads.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeIn

class MySpreadsAdapter : RecyclerView.Adapter<MySpreadsAdapter.ViewHolder>() {

    private var data: List<MySpreadModel> = listOf()
    private var onTap: ((MySpreadModel) -> Unit)? = null
    private var onLongTap: ((view: View, MySpreadModel) -> Unit)? = null

    /**
     * The diff is computed against the old list before the field is replaced, and dispatched
     * after, so the rebinds it triggers read the new list; e.g. old ids [1,2], new [2,3] gives a
     * removal of 1 and an insertion of 3.
     */
    fun swapData(data: List<MySpreadModel>) {
        val diff = DiffUtil.calculateDiff(DiffUtilCallback(this.data, data))
        this.data = data
        diff.dispatchUpdatesTo(this)
    }

    fun setOnClickListener(listener: (MySpreadModel) -> Unit) {
        onTap = listener
    }

    fun setOnLongTapListener(listener: (view: View, MySpreadModel) -> Unit) {
        onLongTap = listener
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.myspreads_main_item,
                parent,
                false
            )
        )

    override fun getItemCount(): Int =
        data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            // Position indexes the current list, so it must be in range of the last list passed to
            // swapData.
            val item = data[position]

            (itemView.findViewById(R.id.msItemTitle) as TextView).text =
                item.title

            (itemView.findViewById(R.id.msItemCardsNumber) as TextView).text =
                item.items.size.toString()

            // The icon is tinted only under the dark theme; otherwise its layout colour is left as
            // is.
            if (StylingHelper.isDarkThemeEnabled()) {
                (itemView.findViewById(R.id.msItemCardsNumberImage) as ImageView).setColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.darkTextColor))
            }

            // Listeners are read when the tap happens, so one set after binding still works, and a
            // null listener makes the tap do nothing.
            itemView.setOnClickListener {
                onTap?.invoke(item)
            }
            itemView.setOnLongClickListener {
                onLongTap?.invoke(it, item)
                // Returning true consumes the long press, so no plain click follows it.
                true
            }

            // A null bitmap from the repository falls back to the empty-preview drawable; both
            // cases fade the image in.
            MySpreadRepository.getPreviewForSpread(item.previewPath) {
                if (it != null) {
                    itemView.findViewById<ImageView>(R.id.msItemPreview).fadeIn {
                        itemView.findViewById<ImageView>(R.id.msItemPreview)
                            .setImageBitmap(it)
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.msItemPreview).fadeIn {
                        itemView.findViewById<ImageView>(R.id.msItemPreview)
                            .setImageResource(R.drawable.ic_empty_preview)
                    }
                }
            }
        }
    }

    class DiffUtilCallback(
        private val oldList: List<MySpreadModel>,
        private val newList: List<MySpreadModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int =
            oldList.size

        override fun getNewListSize(): Int =
            newList.size

        /**
         * Rows count as the same item when their _id matches, even if their other fields differ.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition]._id == newList[newItemPosition]._id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Any change in title, item list or preview path rebinds the row.
            return oldItem.title == newItem.title &&
                    oldItem.items == newItem.items &&
                    oldItem.previewPath == newItem.previewPath
        }
    }
}
