/*
 * Shows saved freestyle spreads as rows, each with a title and a preview image. swapData casts
 * every incoming item to FreestyleSpreadItem and clears the bitmap cache. Each FreestyleHolder
 * looks in that cache first. On a miss it asks the repository for the preview in a coroutine on
 * the main dispatcher and stores any bitmap it gets back. Taps go to onTapCallback, and deleteItem
 * removes one row by id.
 */
package com.zennetro.odinrunedivination.history.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.HistoryFreestyleBinding
import com.zennetro.odinrunedivination.history.repository.FreestyleRepository
import com.zennetro.odinrunedivination.saveload.FreestyleSpreadItem
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.WeakHashMap

class FreestyleHistoryAdapter(
    private val fHistoryRep: FreestyleRepository
) : BaseHistoryAdapter() {

    private var data: List<FreestyleSpreadItem> = listOf()
    var onTapCallback: ((FreestyleSpreadItem) -> Unit)? = null
    /**
     * Previews keyed by item id; a miss only means bind fetches the preview from the repository
     * again.
     */
    private val imagesCache = WeakHashMap<Int, Bitmap>()

    override fun swapData(newList: List<LoadSpreadItem>) {
        log("new data swaped")
        // Throws ClassCastException if any item is not a FreestyleSpreadItem.
        data = newList.map { it as FreestyleSpreadItem }
        // Cleared so that no bitmap from the previous list is shown for the new one.
        imagesCache.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FreestyleHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.history_freestyle, parent, false)
        return FreestyleHolder(v)
    }

    override fun onBindViewHolder(holder: BaseHistoryHolder, position: Int) {
        (holder as FreestyleHolder).bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun deleteItem(id: Int) {
        val list = data.toMutableList()
        val i = list.indexOfFirst { it.id == id }
        // An unknown id leaves the data unchanged and sends no notification.
        if (i == -1) return
        try {
            list.removeAt(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        data = list
        // Only the removed position is announced, so the rows after it shift up without a full
        // rebind.
        notifyItemRemoved(i)
    }

    inner class FreestyleHolder(view: View) : BaseHistoryHolder(view) {
        val binding = HistoryFreestyleBinding.bind(view)
        private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        /**
         * Id of the item this holder currently shows, checked in the repository callback so a late
         * preview is ignored. Example: the holder binds id 3 and is recycled to id 7 before the
         * preview for 3 arrives; boundId is then 7, so the bitmap for 3 is dropped.
         */
        private var boundId: Int? = null

        fun bind(item: FreestyleSpreadItem) {
            boundId = item.id
            binding.hFreestyleItemTitle.text = item.title
            val cachedImage = imagesCache[item.id]
            if (cachedImage != null) {
                binding.hFreestyleNoPreview.invisible()
                binding.hFreestyleItemImage.visible()
                binding.hFreestyleItemImage.setImageBitmap(cachedImage)
            } else {
                scope.launch {
                    fHistoryRep.getFreestylePreviewFor(item.id) {
                        if (boundId != item.id) return@getFreestylePreviewFor
                        it?.let {
                            binding.hFreestyleNoPreview.invisible()
                            binding.hFreestyleItemImage.visible()
                            imagesCache[item.id] = it
                            binding.hFreestyleItemImage.setImageBitmap(it)
                        } ?: run {
                            // The repository gave no preview, so hide the image and show the
                            // placeholder.
                            binding.hFreestyleItemImage.invisible()
                            binding.hFreestyleNoPreview.show()
                        }
                    }
                }
            }
            // Uses the adapter's onTapCallback, not the base onItemClicked.
            itemView.setOnClickListener {
                onTapCallback?.invoke(item)
            }
        }
    }
}
