/*
 * Binds a saved four-rune spread into a history row with top, right, left and bottom slots. The
 * binding is created once and reused by every bind. Bind runs the base bind and sets the title,
 * then gives each slot a rune identifier, a background and a tint from StylingHelper.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryFourBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class FourHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val fourBinding = HistoryFourBinding.bind(itemView)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)

        fourBinding.hOneTitle.text = item.title
        val data = item.data

        // Indices 0 to 3 go to top, right, left and bottom in that order. Empty data makes first()
        // throw before any slot changes. With three entries, data[3] throws after the other three
        // slots are set, and entries past index 3 are ignored.
        fourBinding.hFourTop.setImageIdentifier(data.first())
        fourBinding.hFourTop.background = StylingHelper.getRuneBackgroundDrawable()
        fourBinding.hFourTop.setColorFilter(StylingHelper.getRuneTint())

        fourBinding.hFourRight.setImageIdentifier(data[1])
        fourBinding.hFourRight.background = StylingHelper.getRuneBackgroundDrawable()
        fourBinding.hFourRight.setColorFilter(StylingHelper.getRuneTint())

        fourBinding.hFourLeft.setImageIdentifier(data[2])
        fourBinding.hFourLeft.background = StylingHelper.getRuneBackgroundDrawable()
        fourBinding.hFourLeft.setColorFilter(StylingHelper.getRuneTint())

        fourBinding.hFourBottom.setImageIdentifier(data[3])
        fourBinding.hFourBottom.background = StylingHelper.getRuneBackgroundDrawable()
        fourBinding.hFourBottom.setColorFilter(StylingHelper.getRuneTint())

    }
}
