/*
 * Turns an AI interpretation, either passed directly or taken from a cached Firestore model, into
 * a flat list of recycler items and shows them with two view holder types. The list has the
 * optional overall text first, then one entry per card that has interpretation text. Each
 * submitData call replaces the whole list and redraws every row. getItemViewType maps each item
 * kind to a layout code, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the item to the holder's kind. Card rows build their image identifier from the current
 * rune prefix plus the card id and open the description screen on tap.
 */
package com.zennetro.odinrunedivination.ai.view.activity.remade

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel
import com.zennetro.odinrunedivination.ai.model.simple.SimpleInterpretationCache
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationCache
import com.zennetro.odinrunedivination.databinding.ActivityNewAiinterpretationItemCardBinding
import com.zennetro.odinrunedivination.databinding.ActivityNewAiinterpretationItemOverallBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.zennetro.odinrunedivination.utils.show

class NewAiInterpretationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only these two codes are produced; onCreateViewHolder treats any code other than the overall
     * one as a card row.
     */
    private val viewTypeOverall = 1
    private val viewTypeCard = 2

    /**
     * Assigning this directly does not notify the adapter; submitData does both steps.
     */
    var data: List<AiRecyclerItems> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(interpretation: BaseInterpretation, cardsIds: IntArray?) {
        data = composeRecyclerData(interpretation, cardsIds)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(interpretationCache: FirestoreCacheModel) {
        // Any other FirestoreCacheModel subtype, or a cache whose interpretation is null, leaves
        // the current data and display unchanged.
        when(interpretationCache) {
            is SimpleInterpretationCache -> {
                interpretationCache.interpretation?.let {
                    data = composeRecyclerData(it, interpretationCache.cardIds.toIntArray())
                    notifyDataSetChanged()
                }
            }
            is SpreadInterpretationCache -> {
                interpretationCache.interpretation?.let {
                    data = composeRecyclerData(it, interpretationCache.cardIds.toIntArray())
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            viewTypeOverall -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.activity_new_aiinterpretation_item_overall, parent, false)
                OverallHolder(view)
            } else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.activity_new_aiinterpretation_item_card, parent, false)
                CardHolder(view)
            }
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OverallHolder) {
            // The casts hold because the holder type was chosen by getItemViewType from the item
            // at this same position.
            holder.bind(data[position] as AiRecyclerItems.OverallInterpretation)
        } else if (holder is CardHolder) {
            holder.bind(data[position] as AiRecyclerItems.CardInterpretation)
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when(data[position]) {
            is AiRecyclerItems.OverallInterpretation -> viewTypeOverall
            is AiRecyclerItems.CardInterpretation -> viewTypeCard
        }
    }


    /**
     * Compose the recycler data for visualization based on [BaseInterpretation] and card ids.
     * It composes data to show Overall interpretation  first and Cards interpretation later
     */
    private fun composeRecyclerData(interpretation: BaseInterpretation, cardsIds: IntArray?): List<AiRecyclerItems> {
        val result = mutableListOf<AiRecyclerItems>()

        // Adding the overall item first puts it at position 0 when it exists.
        interpretation.overall?.let { result.add(AiRecyclerItems.OverallInterpretation(it)) }
        interpretation.cards?.forEachIndexed { index, card ->
            try {
                // An index past the end of cardsIds is caught and falls back to 0. For example,
                // with three cards and two ids, the third card shows id 0. A card with no
                // interpretation is skipped but still uses up its index, so ids stay aligned with
                // card positions.
                val cardIndex = cardsIds?.let {
                    try {
                        it[index]
                    } catch (e: Exception) { e.printStackTrace(); 0 }
                } ?: 0
                card.interpretation?.let {
                    result.add(AiRecyclerItems.CardInterpretation(cardIndex, it, card.positionTitle))
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
        return result
    }



    /**
     * Overall interpretation holder
     */
    class OverallHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val overallBinding = ActivityNewAiinterpretationItemOverallBinding.bind(view)

        fun bind(item: AiRecyclerItems.OverallInterpretation) {
            overallBinding.saiOverallItemText.text = item.interpretation
        }
    }


    /**
     * Cards holder
     */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val cardBinding = ActivityNewAiinterpretationItemCardBinding.bind(view)

        fun bind(item: AiRecyclerItems.CardInterpretation) {
            val itemView = itemView
            // The identifier is the prefix string with the numeric id appended; the same string is
            // passed to DescriptionActivity below.
            cardBinding.saiCardItemImage.setImageIdentifier(StylingHelper.getCurrentRunePrefix() + item.cardId)
            // The tint is set on every bind, including null for the light theme. A recycled holder
            // therefore never keeps the white tint from an earlier bind.
            cardBinding.saiCardItemImage.imageTintList =
                if (StylingHelper.isDarkThemeEnabled()) ColorStateList.valueOf(Color.WHITE) else null
            cardBinding.saiCardItemName.text = RunesDataHelper.getRuneNameByInt(itemView.context, item.cardId)

            cardBinding.saiCardItemText.text = item.interpretation
            cardBinding.saiCardItemCardContainer.setOnClickListener {
                DescriptionActivity.launch(itemView.context, StylingHelper.getCurrentRunePrefix() + item.cardId, null)
            }

            // Interpretation item (card) hold spread position title, if it is specified, show it.
            if (item.positionTitle != null) {
                cardBinding.saiCardItemPosition.show()
                cardBinding.saiCardItemPosition.text = item.positionTitle
            } else {
                // Clearing and hiding the title is needed because holders are reused, so a title
                // from a previous spread position would otherwise remain.
                cardBinding.saiCardItemPosition.text = null
                cardBinding.saiCardItemPosition.visibility = View.GONE
            }
        }
    }
}
