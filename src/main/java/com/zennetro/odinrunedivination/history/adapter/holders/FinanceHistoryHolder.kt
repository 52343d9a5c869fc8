/*
 * Binds a saved five-rune spread into a history row: a title plus five image slots arranged as two
 * bottom slots, two center slots and one top slot. The binding is made once in the constructor and
 * reused each time bind runs. Bind calls the base bind first, then gives each slot a rune
 * identifier, a background and a tint from StylingHelper.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryFinanceBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class FinanceHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val financeBinding = HistoryFinanceBinding.bind(itemView)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)

        financeBinding.hOneTitle.text = item.title
        // The data runs from bottom to top. Indices 0 and 1 are the bottom pair, 2 and 3 the
        // center pair, and 4 the top slot. A list of four entries throws at data[4], after the
        // bottom and center slots are already set.
        val data = item.data
        financeBinding.mRuneBottomFirst.setImageIdentifier(data[0])
        financeBinding.mRuneBottomFirst.background = StylingHelper.getRuneBackgroundDrawable()
        financeBinding.mRuneBottomFirst.setColorFilter(StylingHelper.getRuneTint())

        financeBinding.mRuneBottomSecond.setImageIdentifier(data[1])
        financeBinding.mRuneBottomSecond.background = StylingHelper.getRuneBackgroundDrawable()
        financeBinding.mRuneBottomSecond.setColorFilter(StylingHelper.getRuneTint())

        financeBinding.mRuneCenterThird.setImageIdentifier(data[2])
        financeBinding.mRuneCenterThird.background = StylingHelper.getRuneBackgroundDrawable()
        financeBinding.mRuneCenterThird.setColorFilter(StylingHelper.getRuneTint())

        financeBinding.mRuneCenterFour.setImageIdentifier(data[3])
        financeBinding.mRuneCenterFour.background = StylingHelper.getRuneBackgroundDrawable()
        financeBinding.mRuneCenterFour.setColorFilter(StylingHelper.getRuneTint())

        financeBinding.mRuneTopFive.setImageIdentifier(data[4])
        financeBinding.mRuneTopFive.background = StylingHelper.getRuneBackgroundDrawable()
        financeBinding.mRuneTopFive.setColorFilter(StylingHelper.getRuneTint())
    }
}
