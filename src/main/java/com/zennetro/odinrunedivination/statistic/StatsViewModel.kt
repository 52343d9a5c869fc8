/*
 * Loads rune statistics for a chosen span of time and publishes them as LiveData for a statistics
 * screen. Each public load method turns a period into start and end instants in epoch milliseconds
 * and passes them to loadDataFromTo. That method cancels the previous load and launches one
 * coroutine. The coroutine asks StatsRepository for totals, appearance counts and rune lists, then
 * publishes four results in a fixed order: the overall model, the count model, the
 * upright/reversed bars and the three aett bars. Bars are placed on the x-axis by the day keys
 * that groupByDay computes.
 */
package com.zennetro.odinrunedivination.statistic

import android.text.format.DateUtils
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatsViewModel: ViewModel() {
    private val repository = StatsRepository()
    /**
     * Holds the running load, so a new request can cancel it before it starts its own.
     */
    private var loadJob: Job? = null
    private val _overallModel = MutableLiveData<OverallModel>()
    val overallModel: LiveData<OverallModel> = _overallModel
    private val _countModel = MutableLiveData<AppearCountModel>()
    val countModel: LiveData<AppearCountModel> = _countModel
    private val _countURData = MutableLiveData<List<BarDataSet>>()
    val countURData: LiveData<List<BarDataSet>> = _countURData
    private val _countAettData = MutableLiveData<List<BarDataSet>>()
    val countAettData: LiveData<List<BarDataSet>> = _countAettData

    fun loadDataFor7Days() {
        // Midnight six days ago up to now covers seven calendar days, today included.
        val time = getTimeMinus(6)
        loadDataFrom(time)
    }

    fun loadDataForYesterday() {
        val time = getTimeMinus(1)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Hour 24 rolls a lenient Calendar over to the next midnight, so the range runs from
        // midnight yesterday to midnight today and takes in all of yesterday.
        calendar.set(Calendar.HOUR_OF_DAY, 24)
        loadDataFromTo(
            time,
            calendar.timeInMillis
        )
    }

    fun loadDataFor30Days() {
        val time = getTimeMinus(29)
        loadDataFrom(time)
    }

    fun loadDataForLifetime() {
        // Zero is the epoch, so every stored rune up to now falls in range.
        loadDataFrom(0L)
    }

    fun loadDataForToday() {
        val time = getTimeMinus(0)
        loadDataFrom(time)
    }

    fun loadDataForTimeRange(timeSlotFrom: Long, timeSlotTo: Long) {
        // The picker gives each chosen day's midnight in UTC; the same dates are read in the
        // device's time zone.
        val from = Calendar.getInstance()
        // In UTC+2, a picked midnight UTC is 02:00 local; subtracting two hours gives 00:00 local
        // on the same date. In UTC-5, adding five hours turns 19:00 of the previous local day into
        // 00:00 on the picked date.
        from.timeInMillis = timeSlotFrom - TimeZone.getDefault().getOffset(timeSlotFrom)
        from.set(Calendar.HOUR_OF_DAY, 0)
        val to = Calendar.getInstance()
        to.timeInMillis = timeSlotTo - TimeZone.getDefault().getOffset(timeSlotTo)
        // Moving the end to the next midnight keeps the last picked day whole.
        to.set(Calendar.HOUR_OF_DAY, 24)
        // Clears the smaller fields so both bounds land exactly on midnight.
        for (day in listOf(from, to)) {
            day.set(Calendar.MINUTE, 0)
            day.set(Calendar.SECOND, 0)
            day.set(Calendar.MILLISECOND, 0)
        }
        loadDataFromTo(from.timeInMillis, to.timeInMillis)
    }

    private fun getTimeMinus(i: Int): Long {
        val calendar = Calendar.getInstance()
        // With zero the calendar stays on today.
        if (i != 0) {
            calendar.add(Calendar.DAY_OF_YEAR, -i)
        }
        // The hour, minutes, seconds and milliseconds are all reset, so the range starts at midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun loadDataFrom(from: Long) {
        loadDataFromTo(from, System.currentTimeMillis())
    }

    private fun loadDataFromTo(from: Long, to: Long) {
        // Cancelling first keeps an older, slower load from writing its results after a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val overallModel = OverallModel(
                repository.getOverallUprightRune(from, to),
                repository.getOverallReversedRune(from, to),
                repository.getOverallFreyjaRune(from, to),
                repository.getOverallHeimdallRune(from, to),
                repository.getOverallTyrRune(from, to)
            )
            // Each result is posted as soon as it is ready, so the screen fills in section by
            // section.
            withContext(Dispatchers.Main) {
                _overallModel.value = overallModel
            }

            val countModel = AppearCountModel(
                repository.getUprightAppear(from, to),
                repository.getReversedAppear(from, to),
                repository.getFreyjaAppear(from, to),
                repository.getHeimdallAppear(from, to),
                repository.getTyrAppear(from, to)
            )
            withContext(Dispatchers.Main) {
                _countModel.value = countModel
            }

            groupByDay(repository.getRunes(from, to)).let {
                val uprightValueSet = ArrayList<BarEntry>()
                val reversedValueSet = ArrayList<BarEntry>()
                // Each day gets two bars, 0.1 either side of its key, so they sit side by side. A
                // runeInt of 24 counts as upright and 25 as reversed. Days with no runes get no
                // bars.
                it.forEach { entry: Map.Entry<Int, List<StatRuneModel>> ->
                    uprightValueSet.add(
                        BarEntry(
                            entry.key - 0.1f,
                            entry.value.filter { item -> item.runeInt < 25 }.size.toFloat()
                        )
                    )
                    reversedValueSet.add(
                        BarEntry(
                            entry.key + 0.1f,
                            entry.value.filter { item -> item.runeInt > 24 }.size.toFloat()
                        )
                    )
                }
                val set = mutableListOf<BarDataSet>().apply {
                    add(BarDataSet(uprightValueSet, "Upright runes"))
                    add(BarDataSet(reversedValueSet, "Reversed runes"))
                }
                withContext(Dispatchers.Main) {
                    _countURData.value = set
                }
            }

            // Each aett is grouped on its own, so a day with runes in only one aett adds a bar to
            // that set alone.
            val freyjaInc = groupByDay(repository.getRunesFreyjaAett(from, to))
            val heimmInc = groupByDay(repository.getRunesHeimdallAett(from, to))
            val tirInc = groupByDay(repository.getRunesTyrAett(from, to))
            val freyjaDataSet = ArrayList<BarEntry>()
            val heimmDataSet = ArrayList<BarEntry>()
            val tirDataSet = ArrayList<BarEntry>()
            freyjaInc.forEach {
                // The offsets -0.2, 0 and +0.2 put the three aett bars side by side within each
                // day.
                freyjaDataSet.add(BarEntry(it.key.toFloat() - 0.2f, it.value.size.toFloat()))
            }
            heimmInc.forEach {
                heimmDataSet.add(BarEntry(it.key.toFloat(), it.value.size.toFloat()))
            }
            tirInc.forEach {
                tirDataSet.add(BarEntry(it.key.toFloat() + 0.2f, it.value.size.toFloat()))
            }
            mutableListOf<BarDataSet>().apply {
                add(BarDataSet(freyjaDataSet, ""))
                add(BarDataSet(heimmDataSet, ""))
                add(BarDataSet(tirDataSet, ""))
            }.let {
                withContext(Dispatchers.Main) {
                    _countAettData.value = it
                }
            }

        }
    }

    fun getCustomFormattedText(datePair: androidx.core.util.Pair<Long, Long>): String {
        // US order puts the month first; every other locale puts the day first.
        val string = if (Locale.getDefault() == Locale.US) "MM.dd" else "dd.MM"
        // The picker's days are midnights in UTC, so they are formatted in UTC.
        val dateFormat = SimpleDateFormat(string, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return "${dateFormat.format(Date(datePair.first))} - ${dateFormat.format(Date(datePair.second))}"
    }

    // Groups runes by their local date, keeping first-seen order
    private fun groupByDay(runes: List<StatRuneModel>): Map<Int, List<StatRuneModel>> {
        // LinkedHashMap keeps days in the order their first rune arrives, and the bar sets follow
        // that order.
        val map = LinkedHashMap<Int, MutableList<StatRuneModel>>()
        for (rune in runes) {
            val c = Calendar.getInstance()
            c.timeInMillis = rune.timeMillis
            // The key counts days from 1 January 1970 to the rune's local date, so each date of
            // each year has its own bar, and a range crossing New Year goes on in order.
            val index = ((rune.timeMillis + c[Calendar.ZONE_OFFSET] + c[Calendar.DST_OFFSET]) / DateUtils.DAY_IN_MILLIS).toInt()
            // A day's list is created when its first rune is seen.
            if (map[index] == null) map[index] = ArrayList()
            map[index]?.add(rune)
        }
        return map
    }

}
