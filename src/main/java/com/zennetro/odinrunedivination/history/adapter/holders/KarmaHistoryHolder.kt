/*
 * Binds a saved nine-rune spread into a history row of nine image slots plus a title. Unlike the
 * holders that style each slot as they go, this one sets all nine rune identifiers first. It then
 * passes the nine views together to StylingHelper.setSavedColor in a single call. The binding is
 * created once per holder and reused on every bind.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryKarmaBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class KarmaHistoryHolder(view: View) : BaseHistoryHolder(view) {

    private val karmaBinding = HistoryKarmaBinding.bind(itemView)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)

        karmaBinding.hOneTitle.text = item.title
        val data = item.data

        karmaBinding.karmaOne.setImageIdentifier(data[0])
        karmaBinding.karmaTwo.setImageIdentifier(data[1])
        karmaBinding.karmaThree.setImageIdentifier(data[2])
        karmaBinding.karmaFour.setImageIdentifier(data[3])
        karmaBinding.karmaFive.setImageIdentifier(data[4])
        karmaBinding.karmaSix.setImageIdentifier(data[5])
        karmaBinding.karmaSeven.setImageIdentifier(data[6])
        karmaBinding.karmaEight.setImageIdentifier(data[7])
        // Slot n takes entry n-1, so at least nine entries are needed. With eight, data[8] throws
        // here after eight slots have new images and before the styling call runs.
        karmaBinding.karmaNine.setImageIdentifier(data[8])

        StylingHelper.setSavedColor(
            arrayOf(
                karmaBinding.karmaOne,
                karmaBinding.karmaTwo,
                karmaBinding.karmaThree,
                karmaBinding.karmaFour,
                karmaBinding.karmaFive,
                karmaBinding.karmaSix,
                karmaBinding.karmaSeven,
                karmaBinding.karmaEight,
                karmaBinding.karmaNine
            )
        )
    }
}
