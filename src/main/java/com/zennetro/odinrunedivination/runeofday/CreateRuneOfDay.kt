package com.zennetro.odinrunedivination.runeofday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zennetro.odinrunedivination.databinding.DayRuneCreateViewBinding
import com.zennetro.odinrunedivination.db.SQLiteMain

/**
 * The last page of the rune-of-day screen: names a new daily rune, which gets a rune drawn from
 * the ones not shown today.
 */
class CreateRuneOfDay : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DayRuneCreateViewBinding.inflate(inflater, container, false)
        binding.createDayDone.setOnClickListener {
            val title = binding.createDayInput.text?.toString()?.trim().orEmpty()
            if (title.isEmpty()) return@setOnClickListener
            val adapter = (requireActivity() as RuneOfDayActivity).adapter
            SQLiteMain.getINSTANCE(requireContext())
                .saveNewRuneOfDay(title, adapter.cardOfDayHelper.runesArray.getRandomInt())
            RuneOfDayHelper.getInstance(requireContext()).refreshDailyRunes(requireContext())
            adapter.updateData()
        }
        return binding.root
    }

    companion object {
        /** The adapter is reached through RuneOfDayActivity, so it is not kept here. */
        fun getInstance(adapter: RuneOfDayAdapter): CreateRuneOfDay = CreateRuneOfDay()
    }
}
