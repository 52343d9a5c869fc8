/*
 * Shows the saved spread history for one spread type, which is passed as an enum ordinal in the
 * launching Intent. A non-freestyle type reads rows from PreRepository into a HistoryAdapter, and
 * the freestyle type reads from FreestyleRepository into a FreestyleHistoryAdapter. Each load runs
 * off the main thread and fills the unfiltered `data` list, which the filter dialog narrows to all
 * items, yesterday's items or one picked day. Tapping a row lets the user load it, which ends the
 * activity with the model as the result, or delete it. Non-premium users cannot load anything
 * older than one day before now.
 */
package com.zennetro.odinrunedivination.history.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.ActivityHistoryBinding
import com.zennetro.odinrunedivination.history.adapter.BaseHistoryAdapter
import com.zennetro.odinrunedivination.history.adapter.FreestyleHistoryAdapter
import com.zennetro.odinrunedivination.history.adapter.HistoryAdapter
import com.zennetro.odinrunedivination.history.repository.FreestyleRepository
import com.zennetro.odinrunedivination.history.repository.PreRepository
import com.zennetro.odinrunedivination.premium.PremiumActivity
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.log
import com.google.android.material.datepicker.MaterialDatePicker
import zennetro.tarotdivinations.utils.SpreadTypes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryActivity : AppCompatActivity() {

    /**
     * Reads the ordinal written by launch or getIntent; -1 is the missing-extra default and gives
     * null. Any other value indexes SpreadTypes.values(), so it must be a valid ordinal of that
     * enum. When null, neither init method runs and the list stays empty.
     */
    private val spreadType: SpreadTypes? by lazy {
        val i = intent.getIntExtra(ARG_SPREAD_TYPE, -1)
        if (i == -1) null else SpreadTypes.values()[i]
    }

    private val preRepository = PreRepository()
    /**
     * Lazy, so the repository is only built when this activity is the freestyle history or clears
     * freestyle data.
     */
    val freestyleRepository by lazy { FreestyleRepository(this) }

    //Unfiltered history; the filters only show subsets of it
    private var data: List<LoadSpreadItem> = emptyList()

    //to restore selected date for filter
    private var latestSelectedDate: Long = MaterialDatePicker.todayInUtcMilliseconds()
    /**
     * Formats the picked date as the filter button's label, using the device locale.
     */
    private val dateFormatter = SimpleDateFormat("MMM d", Locale.getDefault())

    private lateinit var b: ActivityHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the inflated views pick it up.
        setTheme(StylingHelper.getCurrentThemeFlow())
        super.onCreate(savedInstanceState)
        b = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.hRecycler.apply {
            layoutManager = LinearLayoutManager(b.hRecycler.context)
        }

        b.hCloseButton.setOnClickListener {
            finish()
        }

        b.hHistoryFilterButton.setOnClickListener {
            showFilterDialog()
        }

        b.hFilterButton.setOnClickListener {
            val builder = AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())
            builder.setTitle(getString(R.string.history_clear_message))
                .setPositiveButton(R.string.delete) { dialogInterface, i ->
                    when {
                        // Identity comparison is enough for enum constants; every non-freestyle
                        // type goes through PreRepository.
                        spreadType != null && spreadType !== SpreadTypes.FREESTYLE -> {
                            preRepository.clearHistory(spreadType!!) {
                            }
                        }
                        spreadType === SpreadTypes.FREESTYLE -> {
                            freestyleRepository.deleteAll()
                        }
                    }
                    // The list and the unfiltered data are emptied at once rather than in a
                    // repository callback, so no filter brings the cleared items back.
                    data = emptyList()
                    // Only adapters that extend BaseHistoryAdapter are cleared; a null adapter (no
                    // spread type) is skipped.
                    b.hRecycler.adapter?.let { (it as? BaseHistoryAdapter)?.swapData(listOf()) }
                }
                .setNegativeButton(R.string.cancel, null)
            builder.create().show()
        }

        //init RV and get saved spreads depending on spreadType
        when {
            spreadType != null && spreadType !== SpreadTypes.FREESTYLE -> {
                // The `!!` is needed because a lazy property cannot be smart-cast; the check above
                // guarantees it is not null.
                initForPre(spreadType!!)
            }
            spreadType === SpreadTypes.FREESTYLE -> {
                initForFreestyle()
            }
        }
    }

    /**
     * The adapter gets its callback before it is attached, and `data` is replaced as soon as the
     * load finishes, so a filter chosen before then works on the empty list.
     */
    private fun initForFreestyle() {
        val adapter = FreestyleHistoryAdapter(freestyleRepository).apply {
            onTapCallback = { model ->
                showTapDialog(
                    onLoad = {
                        if (!isLoadBlocked(model.date)) {
                            // Loading is refused without closing the screen when isLoadBlocked
                            // returns true; otherwise the model travels back under
                            // RESULT_FREESTYLE_DATA.
                            setResult(
                                RESULT_OK,
                                Intent().apply {
                                    putExtra(RESULT_FREESTYLE_DATA, model)
                                })
                            finish()
                        }
                    },
                    onDelete = {
                        freestyleRepository.delete(model.id) {
                            // The unfiltered list is pruned as well as the adapter, so a later
                            // filter does not bring the deleted row back.
                            this@HistoryActivity.data = this@HistoryActivity.data.filter { it.id != model.id }
                            this.deleteItem(model.id)
                        }
                    }
                )
            }
        }
        b.hRecycler.adapter = adapter

        // The repository read runs on Dispatchers.Default; only the adapter update switches to
        // Main, since views must be touched there.
        lifecycleScope.launch(Dispatchers.Default) {
            data = freestyleRepository.getFreestyleSavedSpreads()
            withContext(Dispatchers.Main) {
                adapter.swapData(data)
            }
        }
    }

    private fun initForPre(spreadType: SpreadTypes) {
        val adapter = HistoryAdapter(spreadType).apply {
            onItemClickCallback = { model ->
                showTapDialog(
                    onLoad = {
                        if (!isLoadBlocked(model.date)) {
                            // The model is cast to Parcelable to pick the Parcelable overload of
                            // putExtra under RESULT_HISTORY_DATA.
                            setResult(
                                RESULT_OK,
                                Intent().apply { putExtra(RESULT_HISTORY_DATA, model as Parcelable) })
                            finish()

                        }
                    },
                    onDelete = {
                        preRepository.deleteRow(spreadType, model.id) {
                            // Same pruning as the freestyle path, so `data` and the shown list
                            // agree after a delete.
                            this@HistoryActivity.data = this@HistoryActivity.data.filter { it.id != model.id }
                            this.deleteItem(model.id)
                        }
                    }
                )
            }
        }
        b.hRecycler.adapter = adapter
        // Cached rows for this spread type are read off the main thread and then shown, all
        // unfiltered.
        lifecycleScope.launch(Dispatchers.Default) {
            data = preRepository.getCachedSpreadByType(spreadType)
            withContext(Dispatchers.Main) {
                adapter.swapData(data)
            }
        }
    }

    private fun showTapDialog(onLoad: () -> Unit, onDelete: () -> Unit) {
        val builder = AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())
        // Positions 0 and 1 must match the order of entries in R.array.history_variants: load
        // first, delete second; any other index does nothing.
        builder.setItems(R.array.history_variants) { dialog, which ->
            when (which) {
                0 -> {
                    onLoad.invoke()
                }
                1 -> {
                    onDelete.invoke()
                    dialog.dismiss()
                }
            }
        }

        val dialog = builder.create()
        dialog.show()
    }

    fun showFilterDialog() {
        // The same array supplies the dialog entries and the button label, so the label shows the
        // chosen entry's text.
        val list = resources.getStringArray(R.array.history_filter_variants)
        val builder = AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())
        builder.setItems(list) { _, which ->
            when (which) {
                0 -> {
                    //show all
                    b.hHistoryFilterButton.text = list[which]
                    (b.hRecycler.adapter as? BaseHistoryAdapter)?.swapData(data)
                }
                1 -> {
                    //show yesterday only
                    b.hHistoryFilterButton.text = list[which]
                    // Despite its name, this is the previous day at 23:59:59, keeping the current
                    // milliseconds.
                    val today23h = Calendar.getInstance().apply {
                        set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) - 1)
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                    }
                    // Midnight of the previous day; seconds and milliseconds are left as they are
                    // now. Example: at 10 June 14:30:20 the range starts at 9 June 00:00:20 (plus
                    // one millisecond) and ends just before 9 June 23:59:59.
                    val yesterday00h = Calendar.getInstance().apply {
                        set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) - 1)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                    }.timeInMillis

                    val filtered =
                        data.filter { it.date in (yesterday00h + 1) until today23h.timeInMillis }
                    // Logged count of rows inside the yesterday range.
                    log("filtered list size: ${filtered.size}")
                    (b.hRecycler.adapter as? BaseHistoryAdapter)?.swapData(filtered)
                }
                2 -> {
                    val datePicker = MaterialDatePicker.Builder.datePicker().apply {
                        // Reopens on the last picked day, or today in UTC on first use.
                        setSelection(latestSelectedDate)
                    }
                        .build()
                    datePicker.addOnPositiveButtonClickListener { time ->
                        // The picker gives the picked day's midnight in UTC; localTime is the same
                        // date's midnight in the device's time zone.
                        val localTime = time - TimeZone.getDefault().getOffset(time)
                        val filterButton = findViewById<TextView>(R.id.hHistoryFilterButton)
                        filterButton.text = dateFormatter.format(Date(localTime))
                        // The UTC value is stored, not localTime, because setSelection expects the
                        // picker's UTC form.
                        latestSelectedDate = time

                        // Both bounds are built in the device's default time zone from the picked
                        // date.
                        val todayEndTs = Calendar.getInstance().apply {
                            // localTime is already local midnight, so the milliseconds are 0 and
                            // the end bound is 23:59:59.000.
                            timeInMillis = localTime
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                        }.timeInMillis

                        val selectedDayEnd00h =
                            Calendar.getInstance().apply {
                                timeInMillis = localTime
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }.timeInMillis

                        val filtered = data.filter {
                            // `until` makes the end exclusive, so a spread saved during the last
                            // second of the day falls outside the range.
                            it.date in selectedDayEnd00h until todayEndTs
                        }
                        (b.hRecycler.adapter as? BaseHistoryAdapter)?.swapData(filtered)
                    }
                    datePicker.show(supportFragmentManager, null)
                }
            }
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Premium users are never blocked. For others, the premium dialog is shown and true is
     * returned only when the item is older than the cutoff in isBeforeYesterday.
     */
    private fun isLoadBlocked(dateMillis: Long): Boolean {
        val isBlocked = !AppMain.billingHelper.isPremiumUser()
        val isBeforeYesterday = isBeforeYesterday(dateMillis)
        if (isBlocked && isBeforeYesterday) {
            AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())
                .setMessage(getString(R.string.loading_history_premium_message))
                .setPositiveButton(R.string.buy_premium) { _, _ ->
                    PremiumActivity.launch(this)
                }
                .setNegativeButton(R.string.cancel, null)
                .create().show()
            return true
        }
        return false
    }

    private fun isBeforeYesterday(dateMillis: Long): Boolean {
        // Only the day is moved back; the time of day stays as now, so the cutoff is exactly one
        // day before the current moment rather than midnight.
        val yesterday00h = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) - 1)
        }

        return yesterday00h.timeInMillis > dateMillis
    }

    companion object {
        private const val ARG_SPREAD_TYPE = "HISTORY_SPREAD_TYPE"
        private const val ARG_SPREAD_TITLE = "HISTORY_SPREAD_TITLE"

        /**
         * startActivityForResult uses this code, so the caller's onActivityResult must match
         * against it.
         */
        val historyCallbackRequestCode = 979
        /**
         * Extra keys under which the picked model is returned with RESULT_OK; which one is set
         * depends on the spread type.
         */
        const val RESULT_HISTORY_DATA = "RESULT_HISTORY"
        const val RESULT_FREESTYLE_DATA = "RESULT_FREESTYLE_HISTORY"

        fun launch(activity: Activity, spreadTitle: String, forSpread: SpreadTypes) {
            Intent(activity, HistoryActivity::class.java).run {
                // The ordinal is what spreadType indexes back into SpreadTypes.values().
                putExtra(ARG_SPREAD_TYPE, forSpread.ordinal)
                putExtra(ARG_SPREAD_TITLE, spreadTitle)
                activity.startActivityForResult(this, historyCallbackRequestCode)
            }
        }

        /**
         * Builds the Intent without starting it, so the caller chooses how to launch it; no title
         * extra is added here.
         */
        fun getIntent(context: Context, spreadTypes: SpreadTypes?): Intent {
            return Intent(context, HistoryActivity::class.java).apply {
                putExtra(ARG_SPREAD_TYPE, spreadTypes?.ordinal)
            }
        }
    }
}
