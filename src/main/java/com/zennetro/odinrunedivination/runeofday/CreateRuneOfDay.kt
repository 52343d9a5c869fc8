package com.zennetro.odinrunedivination.runeofday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.DayRuneCreateViewBinding

/**
 * The last page of the rune-of-the-day screen: the user names a new day rune, and Done draws
 * its rune, saves it and adds its page.
 */
class CreateRuneOfDay : Fragment() {

    private var adapter: RuneOfDayAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DayRuneCreateViewBinding.inflate(inflater, container, false)
        binding.createDayDone.setOnClickListener {
            val title = binding.createDayInput.text?.toString()?.trim().orEmpty()
            if (title.isEmpty()) return@setOnClickListener
            val pages = adapter ?: (activity as? RuneOfDayActivity)?.adapter
            // Drawn from the runes not shown today, as the helper's deck holds them.
            val runeInt = pages?.cardOfDayHelper?.runesArray?.randomInt ?: RunesArray(requireContext()).randomIntWODel
            AppMain.db.saveNewRuneOfDay(title, runeInt)
            binding.createDayInput.text?.clear()
            RuneOfDayHelper.getInstance(requireContext()).refreshDailyRunes(requireContext())
            pages?.updateData()
        }
        return binding.root
    }

    companion object {
        fun getInstance(adapter: RuneOfDayAdapter): CreateRuneOfDay =
            CreateRuneOfDay().also { it.adapter = adapter }
    }
}
