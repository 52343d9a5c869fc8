/*
 * Shows one saved three-position spread in the history list: after the base binding and title,
 * three saved entries fill three image views, and saved-color styling follows.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryThreeBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class ThreeHistoryHolder(view: View) : BaseHistoryHolder(view) {
    /**
     * Bound once from the row view, so repeated bind calls only overwrite the same three views.
     */
    private val binding = HistoryThreeBinding.bind(view)

    /**
     * item.data needs at least 3 entries, in the spread's saved order: index 0 goes center, 1 right
     * and 2 left.
     */
    override fun bind(item: LoadSpreadItem) {
        super.bind(item)
        binding.hOneTitle.text = item.title
        item.data.apply {
            binding.hThreeCenter.setImageIdentifier(get(0))
            binding.hThreeRight.setImageIdentifier(get(1))
            binding.hThreeLeft.setImageIdentifier(get(2))
        }
        // Styling runs after the images are set, on the views in the same order as the data
        // indices.
        StylingHelper.setSavedColor(
            arrayOf(
                binding.hThreeCenter, binding.hThreeRight, binding.hThreeLeft
            )
        )
    }
}
