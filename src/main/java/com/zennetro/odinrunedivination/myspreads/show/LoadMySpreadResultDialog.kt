/*
 * Lists the saved results of one spread in a themed dialog, loading them from the database as soon
 * as the dialog object is built. Tapping a row hands its id and portrait flag to the setOnTap
 * callback and closes the dialog; long-pressing a row deletes that result and reloads the whole
 * list.
 */
package com.zennetro.odinrunedivination.myspreads.show

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.DialogLoadSpreadBinding
import com.zennetro.odinrunedivination.databinding.DialogLoadSpreadRowBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.myspreads.MySpreadResultModel
import com.zennetro.odinrunedivination.theme.StylingHelper

class LoadMySpreadResultDialog(context: Context, private val spreadId: Int) {

    private val db = SQLiteMain.getINSTANCE(context)
    private val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogTheme())
    /**
     * Inflated with the builder's context so that the dialog theme also applies to the layout.
     */
    private val view = View.inflate(builder.context, R.layout.dialog_load_spread, null)
    /**
     * Declared after db because the adapter's init block queries db at construction; placed above
     * it, db would still be unset when the query runs.
     */
    private val adapter = LoadMySpreadResultAdapter()
    /**
     * Set only by show; row clicks dismiss through it.
     */
    private var dialog: AlertDialog? = null

    init {
        val binding = DialogLoadSpreadBinding.bind(view)
        binding.loadSpreadRecycler.layoutManager = LinearLayoutManager(context)
        binding.loadSpreadRecycler.adapter = adapter
        builder.setView(view)
    }

    fun setOnTap(listener: (id : Int, isPortrait: Boolean) -> Unit): LoadMySpreadResultDialog {
        adapter.onTap = listener
        return this
    }

    fun show() {
        dialog = builder.create()
        dialog?.show()
    }

    private inner class LoadMySpreadResultAdapter : RecyclerView.Adapter<LoadMySpreadResultAdapter.ViewHolder>() {

        var data = listOf<MySpreadResultModel>()
        var onTap : ((id: Int, isPortrait: Boolean) -> Unit)? = null

        init {
            init()
        }

        fun init() {
            // Replaces the list with a fresh query, so after a deletion that row disappears and
            // the later rows move up.
            data = db.getMySpreadsResults(spreadId)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_load_spread_row, parent, false))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val rowBinding = DialogLoadSpreadRowBinding.bind(view)

            fun bind(position: Int) {
                val model = data[position]
                rowBinding.loadSpreadItemText.text = model.title
                // Deletes at once with no confirmation, and returns true so the long press is
                // consumed and the click listener does not also fire.
                itemView.setOnLongClickListener {
                    db.deleteMySpreadResult(model.id)
                    init()
                    true
                }
                itemView.setOnClickListener {
                    onTap?.invoke(model.id, model.isPortrait)
                    // Dismissed after the callback, so the callback runs while the dialog is still
                    // on screen.
                    dialog?.dismiss()
                }
            }
        }
    }
}
