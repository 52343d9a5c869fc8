/*
 * Feeds a ViewPager2 with one fragment per FlowDescModel, built from the model's position title
 * and image name.
 */
package com.zennetro.odinrunedivination.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FlowDescAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private var data: List<FlowDescModel> = emptyList()

    private var generation = 0L

    fun swapData(newList: List<FlowDescModel>) {
        data = newList
        generation++
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    /**
     * The generation sits in the upper 32 bits and the position in the lower 32; for example,
     * generation 2 at position 3 gives 0x200000003. After swapData, old ids fail containsItem, so
     * stale fragments are dropped rather than reused.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < data.size

    override fun createFragment(position: Int): Fragment {
        val model = data[position]
        return FlowDescFragment.newInstance(model.positionTitle, model.runeImageName)
    }

    fun getTitle(position: Int): String = data[position].positionTitle
}
