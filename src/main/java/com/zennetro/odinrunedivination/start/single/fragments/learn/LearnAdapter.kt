/*
 * Displays a mixed list of rune grid cells, section titles, quiz titles and quiz rows, choosing a
 * layout and holder from the runtime class of each item. swapData sets both the shown list and a
 * cached full list. The filter searches the cached list by runeName and replaces only the shown
 * list, so an empty query brings every item back. Rune and quiz row holders read the shared
 * background drawables and tint when they bind, so refreshColors repaints them through its full
 * rebind. Clicks on rune cells and quiz rows are passed to onItemClicked.
 */
package com.zennetro.odinrunedivination.start.single.fragments.learn

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.QuizMainFragmentItemBinding
import com.zennetro.odinrunedivination.editlist.EditListModel
import com.zennetro.odinrunedivination.editlist.EditListModelTemplate
import com.zennetro.odinrunedivination.editlist.EditListTitleModel
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.models.QuizMainTitle
import com.zennetro.odinrunedivination.theme.ColorModel
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageByRuneId
import java.util.Locale

class LearnAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    /**
     * Currently displayed list, possibly a filtered subset of dataCached; every position handed to
     * binding indexes into this list, not the cached one.
     */
    var data: List<EditListModelTemplate> = ArrayList()
        private set
    var onItemClicked: ((EditListModelTemplate) -> Unit)? = null

    /**
     * Unfiltered source that filtering always starts from; only swapData assigns it.
     */
    private var dataCached: List<EditListModelTemplate> = emptyList()
    private val viewTypeRune = 1
    private val viewTypeTitle = 2
    private val viewTypeQuizTitle = 3
    private val viewTypeQuizRow = 4
    private var runesBackground: GradientDrawable = StylingHelper.getRuneBackgroundDrawable()
    private var runesRoundBackground: GradientDrawable = StylingHelper.getRuneRoundBackgroundDrawable()
    private var runesTint: Int = StylingHelper.getRuneTint()

    /**
     * After this call both background fields point to the same oval drawable instance, so rune
     * cells and quiz row images share one shape and one object.
     */
    fun refreshColors(newColorModel: ColorModel) {
        runesBackground = StylingHelper.getDrawableForColor(newColorModel)
        runesBackground.shape = GradientDrawable.OVAL
        runesRoundBackground = runesBackground
        runesTint = newColorModel.tintColor
        notifyDataSetChanged()
    }

    /**
     * Replaces both lists at once, so any filtered view is discarded until the filter runs again.
     */
    fun swapData(newData: List<EditListModelTemplate>) {
        data = newData
        dataCached = newData
        notifyDataSetChanged()
    }

    /**
     * viewType comes from getItemViewType; an item of any other class maps to 0 there and reaches
     * the throwing branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            viewTypeRune -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_rune_grid_item, parent, false)
                ViewHolder(view)
            }
            viewTypeTitle -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.edit_list_title_item, parent, false)
                TitleViewHolder(view)
            }
            viewTypeQuizTitle -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.quiz_main_fragment_item_title, parent, false)
                TitleQuizHolder(view)
            }
            viewTypeQuizRow -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.quiz_main_fragment_item, parent, false)
                QuizHolder(view)
            }
            else -> throw Exception("UNKNOWN LEARN VIEW TYPE")
        }
    }

    /**
     * Rune and section title holders receive the position and look up data themselves, while quiz
     * holders receive the already cast item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ViewHolder -> holder.bind(position)
            is TitleViewHolder -> holder.bind(position)
            is QuizHolder -> holder.bind(data[position] as QuizMainModel)
            is TitleQuizHolder -> holder.bind(data[position] as QuizMainTitle)
        }
    }

    /**
     * For example, an EditListTitleModel at a position yields 2, which inflates
     * edit_list_title_item and creates a TitleViewHolder.
     */
    override fun getItemViewType(position: Int) = when(data[position]) {
        is EditListModel -> viewTypeRune
        is EditListTitleModel -> viewTypeTitle
        is QuizMainModel -> viewTypeQuizRow
        is QuizMainTitle -> viewTypeQuizTitle
        else -> 0
    }

    override fun getItemCount() = data.size

    /**
     * Each call builds a new Filter object.
     */
    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val rawQuery = constraint.toString()
            val searchListFormatted = ArrayList<EditListModelTemplate>()

            // An empty query or a single space keeps the whole cached list. Otherwise the match is
            // a case-insensitive substring test on runeName, e.g. query "UR" matches runeName
            // "Thurisaz" because both sides are lowercased.
            if(rawQuery.isEmpty() || rawQuery == " ") {
                searchListFormatted.addAll(dataCached)
            } else {
                for(query in dataCached) {
                    if(query.runeName.lowercase(Locale.getDefault()).contains(rawQuery.lowercase(Locale.getDefault())))
                        searchListFormatted.add(query)
                }
            }

            val results = FilterResults()
            results.values = searchListFormatted

            return results
        }

        // Filter delivers results on the UI thread. Only data is replaced, leaving dataCached
        // intact for the next query.
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            data = results.values as List<EditListModelTemplate>
            notifyDataSetChanged()
        }
    }

    /**
     * Holder for quiz rows, bound through view binding instead of findViewById.
     */
    inner class QuizHolder(view: View): RecyclerView.ViewHolder(view) {
        private val binding = QuizMainFragmentItemBinding.bind(view)

        fun bind(item: QuizMainModel) = binding.apply {
            qmItemText.text = item.title
            qmItemImage.apply {
                setImageResource(item.imageRes)
                // Uses the round background, which refreshColors replaces with the oval drawable
                // shared with rune cells.
                background = runesRoundBackground
                setColorFilter(runesTint)
            }
            root.setOnClickListener {
                onItemClicked?.invoke(item)
            }
        }

    }

    inner class TitleQuizHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * with returns its last expression, so bind returns itemView.
         */
        fun bind(item: QuizMainTitle) = with(itemView) {
            findViewById<TextView>(R.id.qmItemTitle).text = item.title
            this
        }

    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.listRuneGridTitle)

        fun bind(which: Int) {
            // The cast holds because getItemViewType picked this holder from the same item class.
            val viewModel = data[which] as EditListTitleModel
            textView.text = viewModel.runeName
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.listRuneGridImage)
        var textView: TextView = itemView.findViewById(R.id.listRuneGridText)
        var container: View = itemView.findViewById(R.id.listRuneGridContainer)

        fun bind(which: Int) {
            // Relies on the same view type mapping, with data read at the position being bound.
            val viewModel = data[which] as EditListModel

            imageView.apply {
                background = runesBackground
                setColorFilter(runesTint)
                setImageByRuneId(this, viewModel.runeImageInt)
            }

            textView.text = viewModel.runeName

            // The listener is reattached on every bind, so a recycled view always reports the item
            // it currently shows.
            container.setOnClickListener {
                onItemClicked?.invoke(viewModel)
            }
        }
    }
}
