/*
 * Shows the rune-of-day history as a list. On create, it reads the cached day runes, groups them
 * by calendar day and sorts the days newest first. It then passes the adapter a flat list in which
 * each day is a title row followed by a row of that day's runes. The grouping runs in a job that
 * is stored so onStop can cancel it. An interstitial ad loads alongside, and both back and home go
 * through onBackPressed, which shows the ad if one loaded or else finishes.
 */
package com.zennetro.odinrunedivination.runeofday.history

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.ActivityRuneOfDayHistoryBinding
import com.zennetro.odinrunedivination.runeofday.SavedDayRuneModel
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.AdHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RuneOfDayHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRuneOfDayHistoryBinding

    private var intAd: InterstitialAd? = null

    /**
     * If onStop cancels this job before the callback runs, the list stays empty when the activity
     * is restarted, because only onCreate starts getData.
     */
    private var generateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StylingHelper.getCurrentThemeFlow())
        super.onCreate(savedInstanceState)

        binding = ActivityRuneOfDayHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rhClose.setOnClickListener { onBackPressed() }

        val adapter = RODHistoryAdapter()
        binding.rhRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(adapter)
        }

        getData { adapter.swapData(it) }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The loaded ad is kept in intAd for onBackPressed, and the second lambda ends the
        // activity whenever AdHelper invokes it.
        AdHelper.getIntAd(
            this,
            { intAd = it },
            { finish() }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Home is handled by onBackPressed, yet the result still comes from super rather than a
        // hard true.
        return super.onOptionsItemSelected(item)
    }

    private fun getData(callback: (List<RODHistoryModel>) -> Unit) {
        generateJob = MainScope().launch {
            // An empty cache produces no rows, and the callback then gets an empty list.
            val dayRunes = AppMain.db.getDayRunesFromCache()!!
            val groupedData = mutableMapOf<Int, MutableList<SavedDayRuneModel>>()

            dayRunes.forEach { dayRune ->
                val cl = Calendar.getInstance()
                cl.timeInMillis = dayRune.runeLastUpdate
                // Groups by year and day of year, so the same date in different years stays apart.
                val day = cl.get(Calendar.YEAR) * 1000 + cl.get(Calendar.DAY_OF_YEAR)
                groupedData.getOrPut(day) { mutableListOf() }
                    .add(dayRune)
            }

            // A day's millis comes from whichever of its runes is first in cache order, and days
            // are sorted by that value, newest first.
            val sortedGroupedData = groupedData.map { data ->
                RODHistorySortModel(
                    millis = data.value.first().runeLastUpdate,
                    runes = data.value
                )
            }.sortedByDescending { it.millis }

            val data = mutableListOf<RODHistoryModel>()

            val nameFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            val titleFormat = SimpleDateFormat("dd, MMMM", Locale.getDefault())
            sortedGroupedData.forEach { runes ->
                val date = Date(runes.millis)
                val name = nameFormat.format(date)
                val title = titleFormat.format(date)
                data.add(RODHistoryModel.TitleModel(name, title))

                // Runes within a day are shown in reverse cache order.
                val models: List<RuneModel> = runes.runes.map {
                    RuneModel(it.runeTitle, it.runeImgInt)
                }.reversed()

                data.add(RODHistoryModel.DayModel(models))
            }

            withContext(Dispatchers.Main) {
                callback(data)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (generateJob?.isActive == true) generateJob?.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (intAd != null) {
            intAd?.show(this)
        } else {
            finish()
        }
    }
}
