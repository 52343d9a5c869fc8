/*
 * Binds a saved seven-rune spread into a history row whose slots form three columns: three on the
 * left, two in the middle and two on the right. The layout binding is made once per holder and
 * reused on each bind call. That call runs the base bind first, then sets the title, then fills
 * every slot with its rune identifier, a background and a tint from StylingHelper. Every slot is
 * rewritten each time, so a reused holder shows only the current item.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryFeelingsBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class FeelingsHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val feelingsBinding = HistoryFeelingsBinding.bind(itemView)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)
        feelingsBinding.hOneTitle.text = item.title
        // Entries 0 to 2 fill the left column from top to bottom, 3 and 4 fill the middle top then
        // bottom, and 5 and 6 fill the right top then bottom. With only five entries, reading
        // data[5] throws after the left and middle columns have already been updated for this
        // item.
        val data = item.data

        feelingsBinding.feelLeftTop.setImageIdentifier(data[0])
        // Styling is taken from the helper again for every slot and every bind, so no styled state
        // is cached in the holder.
        feelingsBinding.feelLeftTop.background = StylingHelper.getRuneBackgroundDrawable()
        feelingsBinding.feelLeftTop.setColorFilter(StylingHelper.getRuneTint())

        feelingsBinding.feelLeftMiddle.setImageIdentifier(data[1])
        feelingsBinding.feelLeftMiddle.background = StylingHelper.getRuneBackgroundDrawable()
        feelingsBinding.feelLeftMiddle.setColorFilter(StylingHelper.getRuneTint())

        feelingsBinding.feelLeftBottom.setImageIdentifier(data[2])
        feelingsBinding.feelLeftBottom.background = StylingHelper.getRuneBackgroundDrawable()
        feelingsBinding.feelLeftBottom.setColorFilter(StylingHelper.getRuneTint())

        feelingsBinding.feelMiddleTop.setImageIdentifier(data[3])
        feelingsBinding.feelMiddleTop.background = StylingHelper.getRuneBackgroundDrawable()
        feelingsBinding.feelMiddleTop.setColorFilter(StylingHelper.getRuneTint())

        feelingsBinding.feelMiddleBottom.setImageIdentifier(data[4])
        feelingsBinding.feelMiddleBottom.background = StylingHelper.getRuneBackgroundDrawable()
        feelingsBinding.feelMiddleBottom.setColorFilter(StylingHelper.getRuneTint())

        feelingsBinding.feelRightTop.setImageIdentifier(data[5])
        feelingsBinding.feelRightTop.background = StylingHelper.getRuneBackgroundDrawable()
        feelingsBinding.feelRightTop.setColorFilter(StylingHelper.getRuneTint())

        feelingsBinding.feelRightBottom.setImageIdentifier(data[6])
        feelingsBinding.feelRightBottom.background = StylingHelper.getRuneBackgroundDrawable()
        feelingsBinding.feelRightBottom.setColorFilter(StylingHelper.getRuneTint())
    }
}
