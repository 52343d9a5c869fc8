/*
 * Lists the saved spreads of one SpreadTypes kind, loading them from SQLiteMain when the adapter
 * is built and again after each deletion. A tap passes the row's item to callback and closes
 * alertDialogContainer. A long press opens a one-entry popup that deletes the row by id and type.
 * When fromPredefined is set, a share button offers file or image sharing. The callback fields and
 * alertDialogContainer are set from outside after construction and are null-checked, so any left
 * unset are skipped.
 */
package zennetro.tarotdivinations.utils

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.DialogLoadSpreadRowBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.saveload.share.ShareSavedHelper
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.ShareTypePopup
import com.zennetro.odinrunedivination.utils.hide

/**
 * type picks the query in refresh and is also passed to deleteBy and to sharing; fromPredefined
 * only controls the share button.
 */
class LoadSpreadAdapter(
    val type: SpreadTypes,
    val db: SQLiteMain,
    val fromPredefined: Boolean = false,
) : RecyclerView.Adapter<LoadSpreadAdapter.ViewHolder>() {

    /**
     * Gets the tapped item, and runs before the dialog is dismissed.
     */
    var callback: ((LoadSpreadItem) -> Unit)? = null
    var onShareAsImage: ((LoadSpreadItem) -> Unit)? = null

    /**
     * LoadSpreadDialog.show sets this, and it stays null until then, so taps still fire callbacks
     * but close nothing.
     */
    var alertDialogContainer: AlertDialog? = null
    /**
     * refresh replaces this whole list rather than editing it in place.
     */
    private var data = listOf<LoadSpreadItem>()

    init {
        // This runs during construction, so the database is read on the thread that creates the
        // adapter.
        refresh()
    }

    private fun refresh() {
        // Freestyle and any other remaining type are read from the freestyle table
        data = when (type) {
            SpreadTypes.ONE -> db.getOneSavedSpreads()
            SpreadTypes.THREE -> db.getThreeSavedSpreads()
            SpreadTypes.FOUR -> db.getFourSavedSpreads()
            SpreadTypes.FIVE -> db.getFiveSavedSpreads()
            SpreadTypes.CHAKRAS -> db.getChakrasSavedSpreads()
            SpreadTypes.RELATIONSHIPS -> db.getRelSavedSpreads()
            SpreadTypes.PERSON -> db.getPersonSavedSpreads()
            SpreadTypes.MONEY -> db.getFinanceSavedSpreads()
            SpreadTypes.REINCARNATION -> db.getReinSavedSpreads()
            SpreadTypes.FEELS -> db.getFeelsSavedSpreads()
            else -> db.getFreestyleSavedSpreads()
        }
        // A delete can change the whole list, so every row is rebound instead of single positions
        // being notified.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_load_spread_row, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = DialogLoadSpreadRowBinding.bind(view)

        fun bind(item: LoadSpreadItem) {
            binding.loadSpreadItemText.text = item.title

            binding.loadSpreadItemContainer.setOnLongClickListener {

                PopupMenu(it.context, it).run {
                    menu.add(it.context.getString(R.string.delete)).apply {
                        icon = ContextCompat.getDrawable(it.context, R.drawable.ic_delete_all)?.apply {
                            setTint(if (StylingHelper.isDarkThemeEnabled()) Color.WHITE else Color.BLACK)
                        }
                    }

                    // The menu holds only the delete entry, so any item click deletes; the list is
                    // then read again from the database rather than the row being removed locally.
                    setOnMenuItemClickListener {
                        db.deleteBy(item.id, type)
                        this@LoadSpreadAdapter.refresh()

                        true
                    }

                    // Shown through MenuPopupHelper so the menu icons are displayed
                    MenuPopupHelper(
                        it.context,
                        (menu as MenuBuilder),
                        it,
                        true,
                        androidx.transition.R.attr.popupMenuStyle
                    ).run {
                        setForceShowIcon(true)
                        show()
                    }
                }

                // Returning true consumes the long press so it does not also fire the row's click
                // listener.
                true
            }

            binding.loadSpreadItemContainer.setOnClickListener {
                callback?.invoke(item)
                // The dialog is dismissed after the callback, so the handler runs while the dialog
                // is still showing.
                alertDialogContainer?.dismiss()
            }

            // Both branches set visibility, so every bound row gets an explicit state.
            if (fromPredefined) {
                binding.loadSpreadShare.visible()
                binding.loadSpreadShare.setOnClickListener {
                    ShareTypePopup(it).run {
                        setOnShareAsFile {
                            // Shares by the item's id as a Long together with this adapter's type,
                            // and the dialog stays open.
                            ShareSavedHelper.shareSpread(
                                it.context,
                                item.id.toLong(),
                                this@LoadSpreadAdapter.type
                            )
                        }
                        setOnShareAsImage {
                            this@LoadSpreadAdapter.onShareAsImage?.invoke(item)
                            // Unlike file sharing, image sharing closes the dialog after handing
                            // the item to onShareAsImage.
                            this@LoadSpreadAdapter.alertDialogContainer?.dismiss()
                        }
                        show()
                    }
                }
            } else {
                binding.loadSpreadShare.hide()
            }
        }
    }
}
