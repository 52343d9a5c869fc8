/*
 * The init block builds the dialog's content once on an AlertDialog.Builder: a four-column
 * RecyclerView whose adapter reads runeIds, and a cancel button. Each show() call creates a new
 * AlertDialog from that builder and keeps it in dialog, and an item's click handler dismisses
 * whichever dialog was stored last.
 */
package com.zennetro.odinrunedivination.myspreads.create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.ListRuneGridItemBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.setImageByRuneId

/**
 * Grid of every rune (1 to 24 upright, 25 to 39 reversed, then 0 for the blank rune) to set the
 * rune of a reading's place. A tap passes the rune's number to onChosen and closes the dialog.
 */
class RuneChooseDialog(context: Context, private val onChosen: (Int) -> Unit) {

    /**
     * Forty ids, with 0 moved to the end, so grid position 39 binds rune 0 and position 0 binds
     * rune 1.
     */
    private val runeIds = (1..39).toList() + 0
    private val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogSmallTheme())
    /**
     * Stays null until show() runs; the click handler reaches it with ?. for that reason.
     */
    private var dialog: AlertDialog? = null

    init {
        builder.setTitle(R.string.set_rune)
        // The builder's context carries the dialog theme set in the constructor, so the grid uses
        // that theme.
        val recycler = RecyclerView(builder.context)
        // Four columns, so the 40 ids fill 10 rows.
        recycler.layoutManager = GridLayoutManager(builder.context, 4)
        recycler.adapter = RunesAdapter()
        builder.setView(recycler)
        // A null listener means cancel only closes the dialog, and onChosen is not called.
        builder.setNegativeButton(R.string.cancel, null)
    }

    fun show() {
        dialog = builder.create()
        dialog?.show()
    }

    private inner class RunesAdapter : RecyclerView.Adapter<RunesAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_rune_grid_item, parent, false)
        )

        override fun getItemCount() = runeIds.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(runeIds[position])

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val binding = ListRuneGridItemBinding.bind(view)

            fun bind(runeId: Int) {
                binding.listRuneGridImage.setImageByRuneId(runeId)
                // The colour is set on every bind because recycled holders are reused for other
                // runes.
                StylingHelper.setSavedColor(arrayOf(binding.listRuneGridImage))
                binding.listRuneGridText.text = RunesDataHelper.getRuneNameByInt(itemView.context, runeId)
                // The listener is set again on each bind, so a recycled holder reports the rune it
                // now shows.
                itemView.setOnClickListener {
                    onChosen(runeId)
                    dialog?.dismiss()
                }
            }
        }
    }
}
