/*
 * Runs a grid where the user taps cells to draw random runes, one pick per open slot in dataList.
 * Each tap on an empty cell draws from runesArray and shows the rune both on the cell and on the
 * ImageView of the dataList entry at lastPosition. It then stores the pick in pickedPositions,
 * advances lastPosition and reports the new count through onNext. The owner sets isClickBlocked to
 * stop further picks and calls disappearNotPicked to fade out every cell that was not picked.
 * Picks are keyed by grid position, so recycled holders redraw from pickedPositions.
 */
package com.zennetro.odinrunedivination.pickrune

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.databinding.DialogPickItemBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.zennetro.odinrunedivination.utils.PocketHelpers

class PocketAdapter(private val dataList: List<PocketModel>, private val runesArray: RunesArray) :
    RecyclerView.Adapter<PocketAdapter.ViewHolder>() {
    /**
     * Once set, bind switches to the result mode. Nothing here ever clears it.
     */
    private var disappear = false
    var isClickBlocked = false
    /**
     * Index of the next dataList slot to fill, separate from grid position: the third cell tapped
     * always fills dataList[2], wherever it sits in the grid.
     */
    private var lastPosition = 0
    /**
     * Receives the number of picks made so far. The dialog treats a value of at least
     * dataList.size as finished.
     */
    var onNext: ((position: Int) -> Unit)? = null

    private val runeBackground = StylingHelper.getRuneBackgroundDrawable()
    private val runeTint = StylingHelper.getRuneTint()

    /**
     * One entry per pick, holding grid position, rune and title, so any rebind can restore what a
     * cell showed.
     */
    private val pickedPositions: MutableList<PocketModelWrap> = mutableListOf()
    /**
     * A full rebind is needed because bind reads the flag only when a holder is bound.
     */
    fun disappearNotPicked() {
        disappear = true
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_pick_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // The grid always has 24 cells, however few slots dataList holds.
        return 24
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = DialogPickItemBinding.bind(view)
        private val adapter = this@PocketAdapter

        fun bind(position: Int) {
            // Background and tint are reapplied on every bind because holders are reused for other
            // positions.
            binding.pickDialogRuneImage.background = runeBackground
            binding.pickDialogRuneImage.setColorFilter(runeTint)

            if (disappear) {
                // Picked cells keep their rune and title and return before the fade-out below.
                if (pickedPositions.any { it.position == position }) {
                    pickedPositions.find { it.position == position }?.let {
                        setImageIdentifier(binding.pickDialogRuneImage, it.runeImg)
                        binding.pickDialogRuneTitle.text = it.title
                    }
                    return
                }
                binding.pickDialogRuneImage.setImageDrawable(null)
                binding.pickDialogRuneTitle.text = ""
                binding.pickDialogRuneImage.animate().alpha(0f).setDuration(300).start()
            } else {
                val picked = pickedPositions.find { it.position == position }
                if (picked != null) {
                    setImageIdentifier(binding.pickDialogRuneImage, picked.runeImg)
                    binding.pickDialogRuneTitle.text = picked.title
                    // A rebound picked cell loses its listener so it cannot be picked twice.
                    itemView.setOnClickListener(null)
                    return
                }
                // Cleared so a recycled view does not show another cell's rune.
                binding.pickDialogRuneImage.setImageDrawable(null)
                binding.pickDialogRuneTitle.text = ""
                itemView.setOnClickListener {
                    if (isClickBlocked)
                        return@setOnClickListener

                    // Example: after two picks lastPosition is 2, so this tap fills dataList[2]
                    // and onNext receives 3.
                    dataList[adapter.lastPosition].let {
                        val runeImg = runesArray.random
                        PocketHelpers.setImageToRuneWOAnimation(it.imageView, runeImg)
                        PocketHelpers.setImageToRune(binding.pickDialogRuneImage, runeImg)
                        pickedPositions.add(PocketModelWrap(position, runeImg!!, it.title))
                        binding.pickDialogRuneTitle.fadeIn { binding.pickDialogRuneTitle.text = it.title }
                        adapter.lastPosition++
                        adapter.onNext?.invoke(adapter.lastPosition)
                        // Removes this cell's listener at once, so a second tap on the same cell
                        // does nothing.
                        itemView.setOnClickListener(null)
                    }
                }
            }
        }
    }
}
