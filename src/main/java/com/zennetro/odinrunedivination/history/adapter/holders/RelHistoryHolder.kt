/*
 * Shows one saved ten-position spread in the history list: after the base binding and title, saved
 * entries fill a three-by-three grid plus one extra view, and saved-color styling is then applied
 * to all ten.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryRelationshipBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class RelHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val binding = HistoryRelationshipBinding.bind(view)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)
        binding.hOneTitle.text = item.title
        // Saved order runs by column: 0 to 2 fill the left column top to bottom, 3 to 5 the right,
        // 6 to 8 the center, and 9 goes to bottomLast; item.data needs at least 10 entries or a
        // missing index throws.
        item.data.apply {
            binding.upperLeft.setImageIdentifier(get(0))
            binding.centerLeft.setImageIdentifier(get(1))
            binding.bottomLeft.setImageIdentifier(get(2))
            binding.upperRight.setImageIdentifier(get(3))
            binding.centerRight.setImageIdentifier(get(4))
            binding.bottomRight.setImageIdentifier(get(5))

            binding.upperCenter.setImageIdentifier(get(6))
            binding.centerCenter.setImageIdentifier(get(7))
            binding.bottomCenter.setImageIdentifier(get(8))

            binding.bottomLast.setImageIdentifier(get(9))
        }
        // Same ten views, listed in index order.
        StylingHelper.setSavedColor(
            arrayOf(
                binding.upperLeft, binding.centerLeft, binding.bottomLeft,
                binding.upperRight, binding.centerRight, binding.bottomRight, binding.upperCenter,
                binding.centerCenter, binding.bottomCenter, binding.bottomLast
            )
        )
    }
}
