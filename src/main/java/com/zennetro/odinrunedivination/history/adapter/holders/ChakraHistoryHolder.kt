/*
 * Binds one saved seven-rune spread into a history row: the title goes into a text view and seven
 * rune identifiers go into fixed image slots. The layout binding is created once, when the holder
 * is constructed, and every later bind call reuses it. Each bind first runs the base class's bind,
 * then writes the title, then gives every slot the same three steps: identifier, background and
 * tint from StylingHelper. Because all seven slots are rewritten on each call, a reused holder
 * keeps nothing from an item it showed earlier.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryChakraBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class ChakraHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val chakraBinding = HistoryChakraBinding.bind(itemView)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)

        chakraBinding.hOneTitle.text = item.title
        // Entries map by position: 0 is upper center, 1 and 2 are center left then right, 3 to 5
        // are the bottom row from left to right, and 6 is the last slot. Data with fewer than
        // seven entries throws at the first missing index, and any extra entries are ignored.
        val data = item.data

        chakraBinding.upperCenter.setImageIdentifier(data[0])

        // The background and tint are fetched from the helper on every bind rather than kept in
        // the holder, so each slot shows whatever the helper returns at bind time.
        chakraBinding.upperCenter.background = StylingHelper.getRuneBackgroundDrawable()
        chakraBinding.upperCenter.setColorFilter(StylingHelper.getRuneTint())

        chakraBinding.centerLeft.setImageIdentifier(data[1])
        chakraBinding.centerLeft.background = StylingHelper.getRuneBackgroundDrawable()
        chakraBinding.centerLeft.setColorFilter(StylingHelper.getRuneTint())

        chakraBinding.centerRight.setImageIdentifier(data[2])
        chakraBinding.centerRight.background = StylingHelper.getRuneBackgroundDrawable()
        chakraBinding.centerRight.setColorFilter(StylingHelper.getRuneTint())

        chakraBinding.bottomLeft.setImageIdentifier(data[3])
        chakraBinding.bottomLeft.background = StylingHelper.getRuneBackgroundDrawable()
        chakraBinding.bottomLeft.setColorFilter(StylingHelper.getRuneTint())

        chakraBinding.bottomCenter.setImageIdentifier(data[4])
        chakraBinding.bottomCenter.background = StylingHelper.getRuneBackgroundDrawable()
        chakraBinding.bottomCenter.setColorFilter(StylingHelper.getRuneTint())

        chakraBinding.bottomRight.setImageIdentifier(data[5])
        chakraBinding.bottomRight.background = StylingHelper.getRuneBackgroundDrawable()
        chakraBinding.bottomRight.setColorFilter(StylingHelper.getRuneTint())

        chakraBinding.bottomLast.setImageIdentifier(data[6])
        chakraBinding.bottomLast.background = StylingHelper.getRuneBackgroundDrawable()
        chakraBinding.bottomLast.setColorFilter(StylingHelper.getRuneTint())
    }
}
