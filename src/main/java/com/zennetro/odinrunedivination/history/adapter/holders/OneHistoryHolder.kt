/*
 * Binds a saved single-rune spread: a title plus one image slot filled from the first data entry,
 * then styled through StylingHelper.setSavedColor.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryOneBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class OneHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val oneBinding = HistoryOneBinding.bind(itemView)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)

        oneBinding.hOneTitle.text = item.title
        // Only the first entry is read, and the rest are ignored. Empty data makes first() throw
        // after the title has already been set.
        oneBinding.hOneRune.setImageIdentifier(item.data.first())

        StylingHelper.setSavedColor(
            arrayOf(
                oneBinding.hOneRune
            )
        )
    }
}
