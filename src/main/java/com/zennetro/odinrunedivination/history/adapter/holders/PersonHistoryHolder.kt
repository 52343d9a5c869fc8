/*
 * Shows one saved thirteen-position spread in the history list: each bind runs the base holder's
 * binding, sets the saved title, passes saved entries 0 through 12 to thirteen image views in
 * order, then applies saved-color styling to those same views.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import com.zennetro.odinrunedivination.databinding.HistoryPersonBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryHolder
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.setImageIdentifier

class PersonHistoryHolder(view: View) : BaseHistoryHolder(view) {

    /**
     * Bound once from the row view, so each bind call only rewrites its views.
     */
    private val binding = HistoryPersonBinding.bind(view)

    override fun bind(item: LoadSpreadItem) {
        super.bind(item)
        binding.hOneTitle.text = item.title
        // item.data needs at least 13 entries; a shorter one throws at the first missing index.
        item.data.apply {
            // Passes all entries, joined with commas, to log before any is applied.
            log(joinToString())
            binding.personOne.setImageIdentifier(get(0))
            binding.personTwo.setImageIdentifier(get(1))
            binding.personThird.setImageIdentifier(get(2))
            binding.personFour.setImageIdentifier(get(3))
            binding.personFive.setImageIdentifier(get(4))
            binding.personSix.setImageIdentifier(get(5))
            binding.personSeven.setImageIdentifier(get(6))
            binding.personEight.setImageIdentifier(get(7))
            binding.personNine.setImageIdentifier(get(8))
            binding.personTen.setImageIdentifier(get(9))
            binding.personEleven.setImageIdentifier(get(10))
            binding.personTwelve.setImageIdentifier(get(11))
            binding.personThirteen.setImageIdentifier(get(12))
        }
        // Runs after the images are set, over the same 13 views in index order.
        StylingHelper.setSavedColor(
            arrayOf(
                binding.personOne, binding.personTwo, binding.personThird, binding.personFour,
                binding.personFive, binding.personSix, binding.personSeven, binding.personEight, binding.personNine,
                binding.personTen, binding.personEleven, binding.personTwelve, binding.personThirteen
            )
        )
    }
}
