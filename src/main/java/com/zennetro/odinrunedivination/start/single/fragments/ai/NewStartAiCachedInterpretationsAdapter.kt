/*
 * Shows cached AI interpretations in a RecyclerView, along with two special one-row states for
 * loading and empty. submitList turns a null list into a single loading model and an empty list
 * into a single placeholder model. It then diffs the result against the current list, swaps it in
 * and dispatches the changes. getItemViewType picks a view type from each model's runtime class,
 * and onCreateViewHolder inflates the matching layout. Only normal rows are bound, and their tap
 * handlers read the adapter's callback fields when the tap happens, so the callbacks can be set
 * after binding.
 */
package com.zennetro.odinrunedivination.start.single.fragments.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel
import com.zennetro.odinrunedivination.databinding.NewStartAiInterpretationCacheItemBinding

import java.text.SimpleDateFormat

class NewStartAiCachedInterpretationsAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AiCachePlaceholder : RecyclerView.ViewHolder {
        constructor(v: View) : super(v) {}
    }

    class AiCacheLoadingHolder : RecyclerView.ViewHolder {
        constructor(v: View) : super(v) {}
    }

    // Uses the default locale's date-time style, and this one instance is shared by every row
    // holder.
    private val dateFormatter = SimpleDateFormat.getDateTimeInstance()

    // Starts as a single loading row, so the list shows loading before the first submitList call.
    private var data = listOf<FirestoreCacheModel>(AiCacheLoadingModel())

    // When null, a tap does nothing; a long press is still consumed because the listener returns
    // true regardless.
    var onSingleTapCallback: ((FirestoreCacheModel) -> Unit)? = null
    var onLongTapCallback: ((View, FirestoreCacheModel) -> Unit)? = null

    private class DiffCallback(
        private val oldList: List<FirestoreCacheModel>,
        private val newList: List<FirestoreCacheModel>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are matched by date alone, so two entries with an equal date count as the same
         * item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].date == newList[newItemPosition].date

        /**
         * Only the question is compared, so a change in any other field of the same item is not
         * redrawn by the diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].question == newList[newItemPosition].question
    }

    fun submitList(data: List<FirestoreCacheModel>?) {
        // For example, null becomes one loading row, an empty list becomes one placeholder row,
        // and a list of three entries is kept as is.
        var dataToLoad: List<FirestoreCacheModel> = data ?: listOf(AiCacheLoadingModel())
        if (dataToLoad.isEmpty()) {
            dataToLoad = listOf(AiCachePlaceholderModel())
        }
        val diffCallback = DiffCallback(
            oldList = this.data,
            newList = dataToLoad
        )
        // The diff must run while this.data still holds the old list, because the callback above
        // captured it as oldList.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The new list has to be in place before the updates are dispatched, so that getItemCount
        // and onBindViewHolder see the new contents when RecyclerView reacts.
        this.data = dataToLoad
        diffResult.dispatchUpdatesTo(this)
    }

    // getItemViewType returns these values and onCreateViewHolder switches on them; the numbers
    // only need to be distinct.
    private object ViewTypes {
        const val PLACEHOLDER = 2 // empty model
        const val LOADING = 3 // when first loading
        const val NORMAL = 1 // normal data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ViewTypes.PLACEHOLDER -> {
                val itemLayout = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.new_start_ai_interpretation_cache_empty_item,
                        parent,
                        false
                    )
                return AiCachePlaceholder(itemLayout)
            }
            ViewTypes.LOADING -> {
                val itemLayout = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.new_start_ai_interpretation_cache_loading_item,
                        parent,
                        false
                    )
                return AiCacheLoadingHolder(itemLayout)
            }
            else -> {
                // NORMAL and any other value land here and get a row holder that binds real data.
                val itemLayout = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.new_start_ai_interpretation_cache_item,
                        parent,
                        false
                    )
                return ViewHolder(itemLayout)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading and placeholder layouts are static, so there is nothing to bind for them.
        when (holder) {
            is ViewHolder -> {
                holder.bind(data[position])
            }
            is AiCacheLoadingHolder -> {}
            is AiCachePlaceholder -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A list made of AiCachePlaceholderModel or AiCacheLoadingModel entries maps to its
        // special row type, and every other model is a normal row.
        return when (data[position]) {
            is AiCachePlaceholderModel -> {
                ViewTypes.PLACEHOLDER
            }
            is AiCacheLoadingModel -> {
                ViewTypes.LOADING
            }
            else -> {
                ViewTypes.NORMAL
            }
        }
    }

    inner class ViewHolder : RecyclerView.ViewHolder {

        private val binding: NewStartAiInterpretationCacheItemBinding

        constructor(v: View) : super(v) {
            binding = NewStartAiInterpretationCacheItemBinding.bind(v)
        }

        fun bind(item: FirestoreCacheModel) {
            binding.ihItemQuestion.text = item.question
            binding.ihItemDate.text = dateFormatter.format(item.date)
            binding.root.setOnClickListener {
                onSingleTapCallback?.invoke(item)
            }
            // Returning true consumes the long press, so the single-tap listener does not also
            // fire.
            binding.root.setOnLongClickListener { v ->
                onLongTapCallback?.invoke(v, item)
                return@setOnLongClickListener true
            }
        }
    }

}
