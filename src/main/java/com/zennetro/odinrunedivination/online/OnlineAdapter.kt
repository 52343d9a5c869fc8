/*
 * Lists CloudModel entries as rows showing each one's title, author and a small preview of its
 * spread, with the places drawn as image views inside a fixed-size container. ListAdapter diffs
 * each submitted list, matching rows by id and rebinding a row only when its model or title
 * changed. Each bind clears the container, scales the spread's grid to the container's dimensions
 * and adds one view per place item. Row taps go to the onTap callback.
 */
package com.zennetro.odinrunedivination.online

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.myspreads.MySpreadPlaceItem
import com.zennetro.odinrunedivination.myspreads.PositionCalculation
import com.zennetro.odinrunedivination.myspreads.main.old.cloud.CloudModel
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.spreads.freestyle.setDefaultPadding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.setElevation
import kotlin.math.roundToInt

class OnlineAdapter :
    ListAdapter<CloudModel, OnlineAdapter.Holder>(object : DiffUtil.ItemCallback<CloudModel>() {
        /**
         * Rows are matched by id, so an entry whose title changes stays in place and is rebound
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: CloudModel, newItem: CloudModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CloudModel, newItem: CloudModel): Boolean {
            return oldItem.model == newItem.model &&
                    oldItem.title == newItem.title
        }
    }) {
    // This is looked up at click time, so it can be set after rows are bound. While it is null,
    // taps do nothing.
    var onTap: ((CloudModel) -> Unit)? = null
    private val placeWidth = getPx(25)
    private val placeHeight = getPx(38)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_online_item, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val runesContainer: FrameLayout = view.findViewById(R.id.onlineItemRunes)
        private val titleText: TextView = view.findViewById(R.id.onlineItemTitle)
        private val author: TextView = view.findViewById(R.id.onlineItemAuthor)

        fun bind(item: CloudModel) {
            // Holders are recycled, so the previous row's place views must be removed or they
            // would stay under the new preview.
            runesContainer.removeAllViews()
            // An item without a spreadModel is laid out as a 10 by 10 portrait grid.
            val positionCalculation = PositionCalculation(
                item.spreadModel?.width ?: 10,
                item.spreadModel?.height ?: 10,
                item.spreadModel?.isPortrait ?: true,
                runesContainer.context.resources.getDimension(R.dimen.online_container_width)
                    .toInt(),
                runesContainer.context.resources.getDimension(R.dimen.online_container_height)
                    .toInt(),
            )
            // The scale is container pixels per grid unit. With a 200px container width and a
            // spread width of 10, each unit is 20px, so a place at posX 3 starts at x 60 plus
            // offsetX.
            val containerScaleX =
                runesContainer.context.resources.getDimension(R.dimen.online_container_width) / (item.spreadModel?.width?.toFloat()
                    ?: 10f)
            // This uses the same fallback of 10 as the width. The Float dimension divided by an
            // Int height still gives a Float.
            val containerScaleY =
                runesContainer.context.resources.getDimension(R.dimen.online_container_height) / (item.spreadModel?.height
                    ?: 10)
            // With no spreadModel the offset is 0 and no places are added below.
            val offsetX = item.spreadModel?.let {
                PositionCalculation.calculateOffsetX(
                    it.items,
                    positionCalculation,
                    placeWidth
                )
            } ?: 0f
            log(offsetX)
            item.spreadModel?.items?.forEach {
                addPlaceItem(
                    runesContainer,
                    it,
                    containerScaleX,
                    containerScaleY,
                    offsetX
                )
            }
            titleText.text = item.title
            author.text = item.author
            // The listener is reset on every bind so that it captures this item and not the one
            // the recycled holder showed before.
            itemView.setOnClickListener { onTap?.invoke(item) }
        }

        private fun addPlaceItem(
            container: FrameLayout,
            item: MySpreadPlaceItem,
            containerScaleX: Float,
            containerScaleY: Float,
            offsetX: Float = 0f
        ) {
            val imageView = ImageView(
                container.context
            ).apply {
                // Only x gets the centring offset. y is just the scaled grid row.
                x =
                    (item.posX) * containerScaleX + offsetX
                y =
                    (item.posY) * containerScaleY
                setElevation()
                setDefaultPadding()
                setTag(R.id.tagDescription, item.title)
                StylingHelper.setSavedColor(arrayOf(this))
                // View rotation is in degrees, about the view's pivot, which is its centre by
                // default.
                rotation = item.rotation.toFloat()
            }
            // The view's size scales per axis with the grid, so a place can be stretched when the
            // two scales differ.
            container.addView(
                imageView,
                (placeWidth * containerScaleX).roundToInt(),
                (placeHeight * containerScaleY).roundToInt()
            )
        }
    }
}
