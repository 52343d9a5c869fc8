/*
 * Shows saved spreads in a RecyclerView list. swapData replaces the list and uses DiffUtil so that
 * only changed rows are redrawn. Each ViewHolder fills a row from its model and hooks up the tap
 * and long-tap callbacks. It also asks MySpreadRepository for a preview image and fades in either
 * that image or a placeholder.
 */
package com.zennetro.odinrunedivination.myspreads.main.old

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.MyspreadsMainItemBinding
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeIn

class MySpreadsAdapter : RecyclerView.Adapter<MySpreadsAdapter.ViewHolder>() {

    /**
     * The list currently shown. It changes only through swapData, so getItemCount and bind read
     * the same list the diff was run against.
     */
    private var data: List<MySpreadModel> = emptyList()

    /**
     * Callers set these; while one is null, that gesture does nothing.
     */
    private var onTap: ((MySpreadModel) -> Unit)? = null
    private var onLongTap: ((View, MySpreadModel) -> Unit)? = null


    /**
     * The diff must compare the old list with the new one before the new list is stored. The
     * updates are sent after the swap, so rebinds read the new data.
     */
    fun swapData(data: List<MySpreadModel>) {
        val diffUtilCallback = DiffUtilCallback(this.data, data)
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback)
        this.data = data
        diffUtilResult.dispatchUpdatesTo(this)
    }

    fun setOnClickListener(listener: (MySpreadModel) -> Unit) {
        onTap = listener
    }

    fun setOnLongTapListener(listener: (View, MySpreadModel) -> Unit) {
        onLongTap = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater
            .from(parent.context)
            .inflate(R.layout.myspreads_main_item, parent, false)
        )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }


    /**
     * An inner class so bind can read the adapter's data and callbacks directly.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = MyspreadsMainItemBinding.bind(view)

        fun bind(position: Int) {

            // The model is read at bind time. The click handlers below keep this model until the
            // row is bound again.
            val model = data[position]

            binding.msItemTitle.text = model.title
            binding.msItemCardsNumber.text = model.items.size.toString()
            // A null description shows as empty text.
            binding.msItemDescription.text = model.description ?: ""

            if (StylingHelper.isDarkThemeEnabled())
                binding.msItemCardsNumberImage.setColorFilter(ContextCompat.getColor(itemView.context, R.color.darkTextColor))

            itemView.setOnClickListener {
                onTap?.invoke(model)
            }

            itemView.setOnLongClickListener {
                onLongTap?.invoke(itemView, model)
                // Returning true uses up the long press, so no normal click also fires after it.
                true
            }

            // The callback gets a nullable bitmap. A null bitmap falls back to the empty-preview
            // drawable, and both cases fade in.
            MySpreadRepository.getPreviewForSpread(model.previewPath) { bitmap ->
                if (bitmap != null)
                    binding.msItemPreview.fadeIn {
                        binding.msItemPreview.setImageBitmap(bitmap)
                    }
                else
                    binding.msItemPreview.fadeIn {
                        binding.msItemPreview.setImageResource(R.drawable.ic_empty_preview)
                    }
            }
        }
    }

    /**
     * Tells DiffUtil how rows match. Rows with the same _id are the same item. Such a row is
     * redrawn only when its title, items or previewPath differ. For example, a spread keeps _id 5
     * but its title changes from "A" to "B", so that row is rebound in place.
     */
    class DiffUtilCallback(
        private val oldList: List<MySpreadModel>,
        private val newList: List<MySpreadModel>)
        : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition]._id == newList[newItemPosition]._id

        /**
         * Only these three fields are compared. Differences in other fields cause no rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            return old.title == new.title
                    && old.items == new.items
                    && old.previewPath == new.previewPath
        }
    }
}
