/*
 * Binds a saved five-rune spread into a history row with top, right, left, bottom and center
 * slots. The binding is made once per holder. Each bind call runs the base bind, sets the title,
 * then gives every slot a rune identifier, a background and a tint from StylingHelper, so a reused
 * holder carries nothing over from its previous item.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryFiveBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class FiveHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val fiveBinding = HistoryFiveBinding.bind(itemView)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)

        fiveBinding.hOneTitle.text = item.title
        // The slot order is the spread's saved order: center, right, left, bottom, top (the fifth
        // rune), so right comes before left. Fewer than five entries fail on indexing.
        val data = item.data

        // The top slot is filled first, from the highest index. If the data has only four entries,
        // data[4] throws before any slot has changed, so the row keeps its previous runes and only
        // the title is new.
        fiveBinding.hFiveTop.setImageIdentifier(data[4])
        fiveBinding.hFiveTop.background = StylingHelper.getRuneBackgroundDrawable()
        fiveBinding.hFiveTop.setColorFilter(StylingHelper.getRuneTint())

        fiveBinding.hFiveRight.setImageIdentifier(data[1])
        fiveBinding.hFiveRight.background = StylingHelper.getRuneBackgroundDrawable()
        fiveBinding.hFiveRight.setColorFilter(StylingHelper.getRuneTint())

        fiveBinding.hFiveLeft.setImageIdentifier(data[2])
        fiveBinding.hFiveLeft.background = StylingHelper.getRuneBackgroundDrawable()
        fiveBinding.hFiveLeft.setColorFilter(StylingHelper.getRuneTint())

        fiveBinding.hFiveBottom.setImageIdentifier(data[3])
        fiveBinding.hFiveBottom.background = StylingHelper.getRuneBackgroundDrawable()
        fiveBinding.hFiveBottom.setColorFilter(StylingHelper.getRuneTint())

        // first() is the same entry as data[0]. An empty list could never reach this line, because
        // data[4] above has already thrown.
        fiveBinding.hFiveCenter.setImageIdentifier(data.first())
        fiveBinding.hFiveCenter.background = StylingHelper.getRuneBackgroundDrawable()
        fiveBinding.hFiveCenter.setColorFilter(StylingHelper.getRuneTint())
    }
}
