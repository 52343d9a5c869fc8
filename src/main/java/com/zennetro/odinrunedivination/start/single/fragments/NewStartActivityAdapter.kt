/*
 * Supplies the five pages of a pager hosted by a FragmentActivity, in a fixed order: readings,
 * daily, learn, AI and settings. A new fragment instance is built each time the pager asks for a
 * position.
 */
package com.zennetro.odinrunedivination.start.single.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zennetro.odinrunedivination.start.single.fragments.ai.NewStartAiFragment
import com.zennetro.odinrunedivination.start.single.fragments.daily.NewStartDailyFragment
import com.zennetro.odinrunedivination.start.single.fragments.learn.NewStartLearnFragment
import com.zennetro.odinrunedivination.start.single.fragments.readings.NewStartReadingsFragment
import com.zennetro.odinrunedivination.start.single.fragments.settings.NewStartSettingsFragment

class NewStartActivityAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * This count must match the branches in createFragment, because any position from 5 upward
     * falls into the else branch and throws.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> NewStartReadingsFragment()
            1 -> NewStartDailyFragment()
            2 -> NewStartLearnFragment()
            3 -> NewStartAiFragment()
            4 -> NewStartSettingsFragment()
            else -> {
                // The pager only asks for positions below getItemCount, so this is reached only if
                // the count and the branches above disagree.
                throw Exception("Main Adapter unknown position error")
            }
        }
    }
}
