/*
 * Shows a save dialog for a spread with title and description fields and a list whose rows can be
 * dragged into a new order. The items are copied into a mutable list that the drag handler
 * reorders and the adapter reads, so the saved order is the order on screen. Pressing save passes
 * the title (a default when blank), the description and this list to the callback, then dismisses
 * the dialog. The dialog exists only after show has run.
 */
package com.zennetro.odinrunedivination.myspreads.create

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.MyspreadSaveSpreadBinding
import com.zennetro.odinrunedivination.databinding.MyspreadSaveSpreadFlowItemBinding
import com.zennetro.odinrunedivination.myspreads.MySpreadPlaceItem
import com.zennetro.odinrunedivination.saveload.TitleInputDialog
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.log

class SaveSpreadDialog(
    context: Context,
    initItems: List<MySpreadPlaceItem>,
    private val initTitle: String? = null,
    private val initDesc: String? = null,
    private val isReading: Boolean = false
) {
    /**
     * Read when save is pressed, so it can be attached after construction.
     */
    private var onSaveCallback: ((String, String?, List<MySpreadPlaceItem>) -> Unit)? = null
    /**
     * Stays null until show is called. Both buttons dismiss through it.
     */
    private var alertDialog: AlertDialog? = null
    private val dialogBuilder = AlertDialog.Builder(context, StylingHelper.getSpreadSaveAlertDialogTheme())
    /**
     * A copy, so dragging reorders this list and not the caller's. This same list object is handed
     * to the save callback.
     */
    private val items = initItems.toMutableList()
    private val itemDragHelper = ItemTouchHelper(ItemDragHelper())


    /**
     * Must stay below the property declarations, because generateView uses itemDragHelper, which
     * would still be null if this block ran first.
     */
    init {
        dialogBuilder.setView(generateView(dialogBuilder.context))
    }


    fun attackOnSaveCallback(callback: (String, String?, List<MySpreadPlaceItem>) -> Unit): SaveSpreadDialog {
        onSaveCallback = callback
        return this
    }


    fun show() {
        alertDialog = dialogBuilder.create()
        alertDialog?.show()
    }


    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun generateView(context: Context): View {
        // Inflated without a parent because the dialog supplies the window it sits in.
        val view = View.inflate(context, R.layout.myspread_save_spread, null)
        val viewBinding = MyspreadSaveSpreadBinding.bind(view)

        if (isReading) {
            viewBinding.msSaveTitle.text = context.getString(R.string.save_reading)
        }

        // setup flow order
        viewBinding.msSaveFlowOrderRV.layoutManager = LinearLayoutManager(context)
        viewBinding.msSaveFlowOrderRV.adapter = FlowOrderAdapter()
        itemDragHelper.attachToRecyclerView(viewBinding.msSaveFlowOrderRV)

        viewBinding.msSaveSpreadButton.setOnClickListener {
            // Blank or whitespace-only input falls back to the default title. The description is
            // passed as typed, with no blank check.
            val title =
                if (viewBinding.input.msInputSpreadTitle.text.isNullOrBlank())
                    TitleInputDialog.getDefaultTitle()
                else
                    viewBinding.input.msInputSpreadTitle.text.toString()
            val description = viewBinding.input.msInputSpreadDescription.text?.toString()

            onSaveCallback?.invoke(title, description, items)
            alertDialog?.dismiss()
        }

        viewBinding.msSaveCloseButton.setOnClickListener {
            alertDialog?.dismiss()
        }

        if (initTitle != null) {
            viewBinding.input.msInputSpreadTitle.setText(initTitle)
            // Puts the cursor after the prefilled title.
            viewBinding.input.msInputSpreadTitle.setSelection(initTitle.length)
        }
        if (initDesc != null) {
            viewBinding.input.msInputSpreadDescription.setText(initDesc)
        }

        return view
    }

    /**
     * Allows vertical drags only and no swipes. Since long-press dragging is turned off, a drag
     * can start only from the handle in each row.
     */
    inner class ItemDragHelper : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition

            // The backing list is changed before notifyItemMoved so that any rebinding reads the
            // new order. Dragging from 0 to 2 in A,B,C removes A and inserts it at 2, giving
            // B,C,A.
            val draggedItem = items[fromPosition]

            // Entferner das Item von seiner ursprünglichen Position und fügen es an der neuen Position ein
            items.remove(draggedItem)
            items.add(toPosition, draggedItem)

            // Wenn das Item zu einer anderen Position verschoben wird, aktualisieren Sie den Adaptercode entsprechend
            recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
            // Tells ItemTouchHelper the move was applied, so it keeps reporting moves as the row
            // passes others.
            return true
        }

        /**
         * Left empty because swipe directions are 0 and swiping is disabled, so this is not
         * expected to be called.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun isLongPressDragEnabled(): Boolean = false

        override fun isItemViewSwipeEnabled(): Boolean = false
    }


    /**
     * Nested RecyclerView Adapter to show saved flow order.
     */
    inner class FlowOrderAdapter : RecyclerView.Adapter<FlowOrderAdapter.FlowOrderVH>() {
        inner class FlowOrderVH(view: View) : RecyclerView.ViewHolder(view) {
            private val flowItemBinding = MyspreadSaveSpreadFlowItemBinding.bind(view)

            @SuppressLint("ClickableViewAccessibility")
            fun bind(position: Int) {
                val item = items[position]

                flowItemBinding.msSaveItemTitle.text =
                    if (isReading)
                        // In reading mode an untitled position shows the name of its rune.
                        // Otherwise a fixed placeholder is shown.
                        item.title ?: RunesDataHelper.getRuneNameByInt(itemView.context, item.runeId)
                    else
                        item.title ?: "No title"
                log(flowItemBinding.msSaveItemTitle.text)

                // Returning true consumes every touch on the handle. Only ACTION_DOWN starts the
                // drag, after which ItemTouchHelper follows the finger.
                flowItemBinding.msSaveItemDrag.setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        itemDragHelper.startDrag(this)
                    }
                    true
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowOrderVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.myspread_save_spread_flow_item, parent, false)
            return FlowOrderVH(view)
        }

        override fun onBindViewHolder(holder: FlowOrderVH, position: Int) { holder.bind(position) }
        /**
         * Read live from items, so the count stays right while rows move.
         */
        override fun getItemCount() = items.size
    }
}
