/*
 * Shows rune usage statistics for a chosen period: five rune images for the most frequent upright,
 * reversed and per-aett runes, five counters, and two bar charts, all fed by LiveData from
 * StatsViewModel. onCreate registers the observers first, asks the view model to load today only
 * on a fresh start, styles both charts, and then wires up the period chooser. Each period choice
 * calls one StatsViewModel loader, and the LiveData updates that follow redraw the views. Chart
 * colors come from theme attributes resolved lazily, so they match the theme applied in onCreate.
 */
package com.zennetro.odinrunedivination.statistic

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProviders
import com.zennetro.odinrunedivination.DescriptionActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.ActivityStatisticBinding
import com.zennetro.odinrunedivination.myspreads.foreground
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fsAnimateAppear
import com.zennetro.odinrunedivination.utils.getColorCompat
import com.zennetro.odinrunedivination.utils.setImageByRuneId
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Statistic activity that displays statistics on the number of cards used and represents it
 * on a graph.
 * @see StatsViewModel
 */
class StatisticActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStatisticBinding

    /**
     * Resolved on first use, which comes after setTheme in onCreate, so the color follows the
     * chosen theme; the data field is read as a color int. It is used for chart text, the axes and
     * the reversed bars.
     */
    private val barColor1 by lazy {
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.textColor, value, true)
        value.data
    }
    /**
     * Accent color of the current theme, resolved the same lazy way and used for the upright bars.
     */
    private val barColor2 by lazy {
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        value.data
    }
    /**
     * Only an exact match with the US default locale gets month-first labels; every other locale,
     * including other English ones, gets day-first.
     */
    private val dayFormatter = SimpleDateFormat(
        if (Locale.getDefault() == Locale.US) "MM.dd" else "dd.MM", Locale.getDefault()
    )

    /**
     * ViewModelProviders ties the instance to this activity, so it outlives a rotation together
     * with the data it has loaded.
     */
    val viewModel: StatsViewModel by lazy {
        ViewModelProviders.of(this).get(StatsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the inflated layout and the lazily resolved colors use
        // the saved theme.
        setTheme(StylingHelper.getCurrentThemeFlow())
        super.onCreate(savedInstanceState)
        binding = ActivityStatisticBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statsClose.setOnClickListener { finish() }

        // LiveData delivers values only once the activity is started, so these observers run after
        // both charts are configured further down.
        viewModel.overallModel.observe(this) {
            setStatsIdentifier(binding.statsMostUprightRune, it.upright)
            setStatsIdentifier(binding.statsMostReversedRune, it.reversed)
            setStatsIdentifier(binding.statsMostFreyaAettir, it.freyjaAett)
            setStatsIdentifier(binding.statsMostHeimdallAettir, it.heimdallAett)
            setStatsIdentifier(binding.statsMostTyrAettir, it.tyrAett)
        }
        viewModel.countModel.observe(this) {
            binding.statsCountUpright.text = it.upright.toString()
            binding.statsCountReversed.text = it.reversed.toString()
            binding.statsCountFreyja.text = it.freyjaAett.toString()
            binding.statsCountHeimdall.text = it.heimdallAett.toString()
            binding.statsCountTyr.text = it.tyrAett.toString()
        }
        viewModel.countURData.observe(this) {
            // The list must hold at least two data sets, with upright first and reversed second; a
            // shorter list throws. BarData is then built from the whole list.
            val u = it[0]
            val r = it[1]
            u.label = getString(R.string.stats_upright)
            u.color = barColor2
            u.barBorderWidth = 1f
            r.label = getString(R.string.stats_reversed)
            r.color = barColor1
            r.barBorderWidth = 1f
            val data = BarData(it)
            data.configureBarsWithData()
            data.barWidth = 0.2f
            binding.statsReversedCountChart.data = data
            binding.statsReversedCountChart.invalidate()
        }
        viewModel.countAettData.observe(this) {
            // Expects exactly three data sets in the order Freyja, Heimdall, Tyr, and gives each
            // one a fixed color resource.
            val freyja = it[0]
            val heimdall = it[1]
            val tyr = it[2]
            freyja.label = getString(R.string.stats_freyja_aett)
            freyja.color = getColorCompat(R.color.freyjaAettColor)
            freyja.barBorderWidth = 1f
            heimdall.label = getString(R.string.stats_heimdallr_aett)
            heimdall.color = getColorCompat(R.color.heimdallAettColor)
            heimdall.barBorderWidth = 1f
            tyr.label = getString(R.string.stats_tyr_aett)
            tyr.color = getColorCompat(R.color.tyrAettColor)
            tyr.barBorderWidth = 1f
            val data = BarData(freyja, heimdall, tyr)
            data.configureBarsWithData()
            data.barWidth = 0.2f
            binding.statsAettsChart.data = data
            binding.statsAettsChart.invalidate()
        }
        // After recreation the retained view model re-sends its last values to the new observers,
        // so a load is needed only on a fresh start.
        if (savedInstanceState == null) {
            viewModel.loadDataForToday()
        }
        binding.statsReversedCountChart.configureBar()
        binding.statsAettsChart.configureBar()

        initDayChoose()
    }

    /**
     * Shows the rune for identifier in view. Null or 0 means no rune, which removes the click
     * handler and the touch foreground. Any other value opens DescriptionActivity with a key made
     * of "img" plus the number, so 5 gives "img5". All of these updates happen inside the block
     * passed to fsAnimateAppear.
     */
    private fun setStatsIdentifier(view: ImageView, identifier: Int?) {
        view.fsAnimateAppear {
            StylingHelper.setSavedColor(arrayOf(view))
            if (identifier == null || identifier == 0) {
                // View.foreground exists only from API 23, so older devices skip this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23
                    view.foreground = null
                }
                view.setOnClickListener(null)
            } else {
                view.setOnClickListener {
                    DescriptionActivity.launch(
                        this,
                        "img" + identifier,
                        ""
                    )
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23
                    val value = TypedValue()
                    // Resolves the theme's selectable background to a resource id so that a
                    // clickable rune shows touch feedback.
                    theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                    view.foreground(value.resourceId)
                }
            }
            view.setImageByRuneId(identifier)
        }
    }

    private fun initRunesBackground() {
        StylingHelper.setSavedColor(
            arrayOf(
                binding.statsMostUprightRune,
                binding.statsMostReversedRune,
                binding.statsMostFreyaAettir,
                binding.statsMostHeimdallAettir,
                binding.statsMostTyrAettir
            )
        )
    }

    /**
     * Handling common parts for [BarChart]
     */
    private fun BarChart.configureBar(): BarChart {
        // Animates both axes for 300 ms each when the chart first draws.
        animateXY(300, 300)
        description.isEnabled = false
        setDrawGridBackground(false)
        xAxis.apply {
            setDrawGridLines(false)
            // The qualified receiver makes this a setting on the chart itself, not on the axis.
            this@configureBar.setDrawValueAboveBar(true)
            axisLineColor = barColor1
            textColor = barColor1
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val cal = Calendar.getInstance()
                    // The x value counts days from 1 January 1970: 31 gives 1 February 1970, shown
                    // as "02.01" or "01.02".
                    cal.set(1970, Calendar.JANUARY, 1 + value.toInt())
                    return dayFormatter.format(Date(cal.timeInMillis))
                }
            }
            // XAxis has no legend, so this block configures the chart's legend.
            legend.apply {
                horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                xEntrySpace = 8f
                form = Legend.LegendForm.CIRCLE
                textColor = barColor1
            }
            // A step of 1 keeps one label per whole day, because x values are day numbers.
            granularity = 1f
        }
        axisLeft.apply {
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString()
                }
            }
            // Bars start at zero so their heights stay proportional to the counts, and a step of 1
            // keeps the labels whole numbers.
            axisMinimum = 0f
            granularity = 1f
            axisLineColor = barColor1
            textColor = barColor1
            setDrawAxisLine(false)
        }
        axisRight.isEnabled = false
        return this
    }

    /**
     * Handling common parts [BarDataSet]
     */
    private fun BarData.configureBarsWithData(): BarData {
        // entryCount adds up the entries of all data sets. For example, 4 entries give size 12, 20
        // give size 8, and 30 or more give size 0, which hides the value labels on crowded charts.
        when {
            entryCount < 7 -> setValueTextSize(12f)
            entryCount < 30 -> setValueTextSize(8f)
            else -> setValueTextSize(0f)
        }
        setValueTextColor(barColor1)
        // Tapping a bar does not highlight it.
        isHighlightEnabled = false
        setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        })
        return this
    }

    /**
     * Opens a list of periods, and the index of the tapped item picks the loader, so the order of
     * stats_spinner_data must match the branches below.
     */
    private fun initDayChoose() {
        binding.statsSpinner.setOnClickListener { spinner ->
            val variants = resources.getStringArray(R.array.stats_spinner_data)
            AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme()).apply {
                setItems(variants) { _, i ->
                    binding.statsSpinner.text = variants[i]
                    when (i) {
                        0 -> viewModel.loadDataForToday()
                        1 -> viewModel.loadDataForYesterday()
                        2 -> viewModel.loadDataFor7Days()
                        3 -> viewModel.loadDataFor30Days()
                        4 -> viewModel.loadDataForLifetime()
                        5 -> {
                            // Index 5 opens a Material date range picker instead of loading data
                            // straight away.
                            val cons = MaterialDatePicker.Builder.dateRangePicker().apply {
                                // Preselect today as both start and end of the range
                                setSelection(
                                    Pair(MaterialDatePicker.todayInUtcMilliseconds(), MaterialDatePicker.todayInUtcMilliseconds())
                                )
                            }
                            val picker = cons.build().apply {
                                addOnPositiveButtonClickListener {
                                    // Refreshing text in spinner
                                    findViewById<AppCompatTextView>(R.id.statsSpinner).text =
                                        viewModel.getCustomFormattedText(it)

                                    // Start and end are the picker's UTC millisecond values,
                                    // passed on unchanged.
                                    viewModel.loadDataForTimeRange(it.first, it.second)
                                }
                            }
                            // The fragment tag is the item index, so it is always "5" here.
                            picker.show(supportFragmentManager, i.toString())
                        }
                    }
                }
                // Dialogs built with setItems close when an item is tapped, so no buttons are
                // needed.
                create().show()
            }
        }
    }
}
