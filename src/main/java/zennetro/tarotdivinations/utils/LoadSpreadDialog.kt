/*
 * Builds a themed AlertDialog that lists saved spreads of one type through LoadSpreadAdapter and
 * returns the chosen item to the caller's callback. Calls must come in the order init, then
 * optionally setOnShareAsImage, then show. init creates the adapter and attaches the list view.
 * show creates the dialog and hands it to the adapter so row taps can close it.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.DialogLoadSpreadBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper

class LoadSpreadDialog(
    private val context: Context,
    private val type: SpreadTypes,
    private val isFromPredefined: Boolean = false,
) {

    /**
     * The theme is chosen once, when this object is constructed.
     */
    private val alertBuilder = AlertDialog.Builder(
        context,
        if (StylingHelper.isDarkThemeEnabled()) {
            R.style.AlertDialogThemeDark
        } else {
            R.style.AlertDialogThemeLight
        }
    )

    private var onShareAsImage: ((LoadSpreadItem) -> Unit)? = null
    private var adapter: LoadSpreadAdapter? = null

    fun init(callback: (LoadSpreadItem) -> Unit): LoadSpreadDialog {
        // The view is inflated with the builder's themed context so the list picks up the dialog
        // theme.
        val view = View.inflate(alertBuilder.context, R.layout.dialog_load_spread, null)
        val binding = DialogLoadSpreadBinding.bind(view)
        adapter = LoadSpreadAdapter(type, SQLiteMain.getINSTANCE(context), isFromPredefined)

        binding.loadSpreadRecycler.adapter = adapter
        binding.loadSpreadRecycler.layoutManager = LinearLayoutManager(context)
        binding.loadSpreadRecycler.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        adapter?.callback = callback
        alertBuilder.setView(view)
        alertBuilder.setNegativeButton(R.string.cancel, null)

        return this
    }

    fun setOnShareAsImage(callback: (LoadSpreadItem) -> Unit): LoadSpreadDialog {
        onShareAsImage = callback
        // This reaches the adapter only if init has already run; before that the adapter is null.
        adapter?.onShareAsImage = callback
        return this
    }

    fun show() {
        // Each call creates a new dialog and replaces the adapter's reference to the old one.
        val alertDialogContainer = alertBuilder.create()
        adapter?.alertDialogContainer = alertDialogContainer
        alertDialogContainer.show()
    }

}
