/*
 * Builds the Reading page as one list and turns taps into navigation. onViewCreated puts a
 * rune-of-day row in front of the repository's rows and hands both to ReadingsStartAdapter. The
 * layout id of each row serves as both the row's kind and the key that openRow turns into a
 * screen. The binding exists only between onCreateView and onDestroyView, so onViewCreated must
 * run inside that span.
 */
package com.zennetro.odinrunedivination.start.single.fragments.readings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RelationshipSpreadActivity
import com.zennetro.odinrunedivination.databinding.NewStartReadingsFragmentBinding
import com.zennetro.odinrunedivination.karmaspread.KarmaSpreadActivity
import com.zennetro.odinrunedivination.myspreads.main.old.MySpreadsActivity
import com.zennetro.odinrunedivination.readings.ReadingsActivity
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.spreads.ChakrasSpread
import com.zennetro.odinrunedivination.spreads.FeelingsSpread
import com.zennetro.odinrunedivination.spreads.FiveRunesActivity
import com.zennetro.odinrunedivination.spreads.FourRunesActivity
import com.zennetro.odinrunedivination.spreads.MainActivity
import com.zennetro.odinrunedivination.spreads.ThreeRunesActivity
import com.zennetro.odinrunedivination.spreads.freestyle.NewFreestyleActivity
import com.zennetro.odinrunedivination.spreads.moneyspread.FinanceActivity
import com.zennetro.odinrunedivination.spreads.personspread.PersonSpreadActivity
import com.zennetro.odinrunedivination.start.repository.StartRepository
import com.zennetro.odinrunedivination.start.repository.StartScreenModel

/**
 * The Reading page: the rune-of-the-day row, then the spread rows of
 * StartRepository.getReadingTabItems(); a row opens its screen.
 */
class NewStartReadingsFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; onViewCreated's !! relies on running in
     * between.
     */
    private var binding: NewStartReadingsFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // the binding is kept before the root is returned.
        return NewStartReadingsFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep its destroyed view tree alive while it stays
        // around without a view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same helper later starts the day-rune screen in openRow.
        val rodHelper = RuneOfDayHelper.getInstance(requireContext())
        // The rune-of-day row carries only its layout id and goes first, so it sits at position 0
        // ahead of every repository row.
        val rows = listOf(StartScreenModel(R.layout.new_start_readings_fragment_item_rod)) +
                StartRepository.getReadingTabItems()
        binding!!.newStartReadingTabRecycler.adapter = ReadingsStartAdapter(rodHelper, rows).apply {
            // The adapter reports the tapped row's layout id, not its position, so openRow needs
            // no knowledge of the list order.
            onClick = { layoutId -> openRow(layoutId) }
        }
    }

    /** Opens the screen of the row whose layout is layoutId. */
    private fun openRow(layoutId: Int) {
        // This row has no activity class in the table below; the helper starts its screen from the
        // host activity, hence the early return.
        if (layoutId == R.layout.new_start_readings_fragment_item_rod) {
            RuneOfDayHelper.getInstance(requireContext()).startDayRuneActivity(requireActivity())
            return
        }
        // Each spread layout maps to exactly one activity; for example, a tap on start_three_item
        // starts ThreeRunesActivity. A layout id not listed returns without starting anything.
        val screen = when (layoutId) {
            R.layout.start_one_item -> MainActivity::class.java
            R.layout.start_three_item -> ThreeRunesActivity::class.java
            R.layout.start_four_item -> FourRunesActivity::class.java
            R.layout.start_five_item -> FiveRunesActivity::class.java
            R.layout.start_chakra_item -> ChakrasSpread::class.java
            R.layout.start_rel_item -> RelationshipSpreadActivity::class.java
            R.layout.start_person_item -> PersonSpreadActivity::class.java
            R.layout.start_karma_item -> KarmaSpreadActivity::class.java
            R.layout.start_money_item -> FinanceActivity::class.java
            R.layout.start_feelings_item -> FeelingsSpread::class.java
            R.layout.start_freestyle_item -> NewFreestyleActivity::class.java
            R.layout.start_myspreads_item -> MySpreadsActivity::class.java
            R.layout.start_save_readings_item -> ReadingsActivity::class.java
            else -> return
        }
        // An explicit intent with no extras: the spread screens are opened bare.
        startActivity(Intent(requireContext(), screen))
    }
}
