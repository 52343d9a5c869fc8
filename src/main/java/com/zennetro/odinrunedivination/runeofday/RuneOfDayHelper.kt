/*
 * Keeps the daily rune set: an overall rune plus money, work, love and health runes stored as ints
 * in SharedPreferences, and extra user runes kept in a database. The set is redrawn at most once
 * per calendar day. The sync, suspend and async entry points all check the stored date stamp, the
 * runesIsGenerating flag and newDailyRunesJob before drawing. A draw rebuilds runesArray, draws a
 * rune for every slot not marked -2, writes the slots, caches titles in AppMain.db, redraws the
 * database runes, stamps the date, refreshes widgets and pushes the combined list to
 * dailyRunesFlow. The companion object schedules and cancels a repeating daily alarm that
 * broadcasts to NotifyReceiver at the saved hour and minute.
 */
package com.zennetro.odinrunedivination.runeofday

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.runeofday.notifications.NotifyReceiver
import com.zennetro.odinrunedivination.start.single.NewStartActivity
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.SharedHelper
import com.zennetro.odinrunedivination.widget.RODWidgetUpdater
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor uses context right away to open the preferences, build the rune pool, get the
 * database and fill the flow, so construction does disk reads.
 */
class RuneOfDayHelper(context: Context) {
    companion object {
        /**
         * These five values are the type codes passed to DayRuneModel in getAllRunes, in the same
         * order the slots are listed there.
         */
        var OVERALL_RUNE = 0
        const val MONEY_RUNE = 1
        const val WORK_RUNE = 2
        const val LOVE_RUNE = 3
        const val HEALTH_RUNE = 4

        /**
         * Both scheduleNotifications and cancelNotificationByAlarmManager pass this request code
         * with the same receiver Intent, so the cancel call finds the PendingIntent that the
         * schedule call registered.
         */
        const val NOTIFY_CODE = 737
        private var instance: RuneOfDayHelper? = null

        /**
         * Stores the application context, not the caller's, so the single instance does not keep
         * an Activity alive.
         */
        fun getInstance(context: Context): RuneOfDayHelper {
            if (instance == null) {
                instance = RuneOfDayHelper(context.applicationContext)
            }
            return instance!!
        }

        @JvmStatic
        fun scheduleNotifications(context: Context) {
            val intent = Intent(context, NotifyReceiver::class.java)
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                NOTIFY_CODE,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            val calendar = Calendar.getInstance()
            val rodHour = SharedHelper.getSavedRODHour(context)
            val rodMinutes = SharedHelper.getSavedRODMinutes(context)

            // If current time is past notification time, schedule for tomorrow
            if (calendar.get(Calendar.HOUR_OF_DAY) > rodHour ||
                (calendar.get(Calendar.HOUR_OF_DAY) == rodHour &&
                        calendar.get(Calendar.MINUTE) >= rodMinutes)
            ) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            // Only hour and minute are set, so seconds and milliseconds keep their values from the
            // moment of the call.
            calendar.set(Calendar.HOUR_OF_DAY, rodHour)
            calendar.set(Calendar.MINUTE, rodMinutes)

            // With inexact repeating the system may shift each delivery. RTC_WAKEUP wakes the
            // device when the alarm fires.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }

        /**
         * Intent matching ignores flags and extras, so this PendingIntent matches the scheduled
         * one by receiver class and NOTIFY_CODE.
         */
        fun cancelNotificationByAlarmManager(context: Context) {
            val intent = Intent(context, NotifyReceiver::class.java)
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                NOTIFY_CODE,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            alarmManager.cancel(pendingIntent)
        }
    }

    private val dayPrefsName = "day_prefs"
    private val dayOverallRune = "rune_overall"
    private val dayMoneyRune = "rune_money"
    private val dayWorkRune = "rune_work"
    private val dayLoveRune = "rune_love"
    private val dayHealtRune = "rune_health"

    /**
     * Day-of-month and month of the last generation are read by isTheSameDay and written by
     * saveNewDay.
     */
    private val lastUpdateDay = "rune_last_update_day"
    private val lastUpdateMonth = "rune_last_update_month"

    /**
     * The same file holds the rune slots and the date stamp.
     */
    private val sp = context.getSharedPreferences(dayPrefsName, Context.MODE_PRIVATE)
    @JvmField
    var runesArray = RunesArray(context)
    val db: SQLiteMain = SQLiteMain.getINSTANCE(context)

    /**
     * Set to true while a generation runs, so other entry points return early instead of drawing a
     * second set.
     */
    private val runesIsGenerating = AtomicBoolean(false)

    /**
     * Seeded in init, then replaced after each generation and on refreshDailyRunes.
     */
    private val _dailyRunesFlow =
        MutableStateFlow<List<SavedDayRuneModel>>(emptyList())
    val dailyRunesFlow: StateFlow<List<SavedDayRuneModel>> = _dailyRunesFlow


    init {
        log("RuneOfDayHelper NEW INSTANCE")
        if (SharedHelper.isDailyWithoutReversed(context)) {
            runesArray.removeReversed()
        }
        // The first value is read synchronously, so observers see stored runes before any
        // generation runs.
        _dailyRunesFlow.value = getAllSavedDayRunes(context)
    }

    /**
     * An unset slot reads as 0, which is then looked up like any other rune number.
     */
    fun getOverallRuneResource(context: Context): Int {
        return getResourceForInt(context, sp.getInt(dayOverallRune, 0))
    }

    /**
     * Result order is overall, money, work, love and health, leaving out slots set to -2, then the
     * database runes. Each shown rune is also removed from runesArray, so later draws from this
     * pool skip runes already on screen.
     */
    fun getAllRunes(): List<DayRuneModel> {
        val overallRune = sp.getInt(dayOverallRune, 0)
        val moneyRune = sp.getInt(dayMoneyRune, 0)
        val workRune = sp.getInt(dayWorkRune, 0)
        val loveRune = sp.getInt(dayLoveRune, 0)
        var healtRune = sp.getInt(dayHealtRune, 0)

        runesArray.removeRuneByInt(overallRune)
        //MINUS TWO is when user removed rune
        if (moneyRune != -2) {
            runesArray.removeRuneByInt(moneyRune)
        }
        if (workRune != -2) {
            runesArray.removeRuneByInt(workRune)
        }
        if (loveRune != -2) {
            runesArray.removeRuneByInt(loveRune)
        }
        if (healtRune != -2) { //ZERO is in case if there were no health rune added on older versions
            // so we generate it and save to it remove the zero
            if (healtRune == 0) {
                // The drawn value is saved first and then pruned by the next line, so the
                // following call reads a non-zero health rune.
                healtRune = runesArray.getRandomIntWODel()
                sp.edit { putInt(dayHealtRune, healtRune) }
            }
            runesArray.removeRuneByInt(healtRune)
        }

        val result = ArrayList<DayRuneModel>()
        result.add(DayRuneModel(OVERALL_RUNE, overallRune))
        if (moneyRune != -2) {
            result.add(DayRuneModel(MONEY_RUNE, moneyRune))
        }
        if (workRune != -2) {
            result.add(DayRuneModel(WORK_RUNE, workRune))
        }
        if (loveRune != -2) {
            result.add(DayRuneModel(LOVE_RUNE, loveRune))
        }
        if (healtRune != -2) {
            result.add(DayRuneModel(HEALTH_RUNE, healtRune))
        }
        //DATABASE RUNES
        val dayRunes = db.getSavedDayRunes()
        for (dayRune in dayRunes) {
            result.add(dayRune)
            runesArray.removeRuneByInt(dayRune.runeImgInt)
        }

        return result
    }

    fun removeMoneyRune() {
        // The -2 stays across days, because generation only draws for slots that are not -2.
        sp.edit { putInt(dayMoneyRune, -2) }
    }

    fun removeWorkRune() {
        sp.edit { putInt(dayWorkRune, -2) }
    }

    fun removeLoveRune() {
        sp.edit { putInt(dayLoveRune, -2) }
    }

    fun removeHealthRune() {
        sp.edit { putInt(dayHealtRune, -2) }
    }

    /**
     * Predefined runes come first, then database rows, matching the id scheme used by
     * getDayRuneById.
     */
    fun getAllSavedDayRunes(context: Context): List<SavedDayRuneModel> {
        val result = ArrayList<SavedDayRuneModel>()
        result.addAll(getPredefinedRunes(context))
        result.addAll(db.getSavedDayRunes())
        return result
    }

    //IDS <= 0 ARE THE PREDEFINED RUNES, POSITIVE IDS ARE STORED IN THE DATABASE
    fun getDayRuneById(context: Context, id: Int): SavedDayRuneModel? {
        // Predefined ids are 0 overall, -1 money, -2 work, -3 love and -4 health. An id whose slot
        // was removed, such as -1 after removeMoneyRune, is not found and returns null, and so
        // does any exception from reading resources.
        if (id <= 0) {
            try {
                val runeOfDayModels = getPredefinedRunes(context)
                for (model in runeOfDayModels) {
                    if (model.runeId == id) return model
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            return null
        } else {
            return db.getSavedDayRuneById(id)
        }
    }

    fun getPredefinedRunes(context: Context): List<SavedDayRuneModel> {
        //FIRST WILL ALWAYS BE THE OVERALL RUNE
        val money = sp.getInt(dayMoneyRune, 0)
        val work = sp.getInt(dayWorkRune, 0)
        val love = sp.getInt(dayLoveRune, 0)
        val health = sp.getInt(dayHealtRune, 0)
        val result = ArrayList<SavedDayRuneModel>()

        // The titles array needs at least five entries, because indexes 0 to 4 are read outside
        // any try.
        val array = context.resources.getStringArray(R.array.runes_of_day_titles)
        // Every entry gets the time of this call, not the time the runes were generated.
        val lastLongCalendar = System.currentTimeMillis()
        val overall = sp.getInt(dayOverallRune, 0)
        result.add(
            SavedDayRuneModel(
                0, overall,
                array[0], lastLongCalendar, -1
            )
        )
        if (money != -2) {
            result.add(
                SavedDayRuneModel(
                    -1, money,
                    array[1], lastLongCalendar, -1
                )
            )
        }
        if (work != -2) {
            result.add(
                SavedDayRuneModel(
                    -2, work,
                    array[2], lastLongCalendar, -1
                )
            )
        }
        if (love != -2) {
            result.add(
                SavedDayRuneModel(
                    -3, love,
                    array[3], lastLongCalendar, -1
                )
            )
        }
        if (health != -2) {
            result.add(
                SavedDayRuneModel(
                    -4, health,
                    array[4], lastLongCalendar, -1
                )
            )
        }
        return result
    }

    //region GENERATE NEW RUNES SYNC/ASYNC

    fun getDayRuneIntent(context: Context): Intent {
        // Launcher action and category plus the FROM_NOTIFY extra let NewStartActivity tell a
        // notification launch apart from a normal start.
        val intent = Intent(context, NewStartActivity::class.java)
        intent.setAction(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.putExtra("FROM_NOTIFY", true)
        return intent
    }

    fun startDayRuneActivity(activity: Activity) {
        val intent = Intent(activity, RuneOfDayActivity::class.java)
        activity.startActivity(intent)
        // Called right after startActivity, so the custom enter and exit animations apply to this
        // transition.
        activity.overridePendingTransition(R.anim.desc_in, R.anim.desc_out)
    }

    /**
     * Only generateNewRunesIfNeededAsync sets this. The other entry points only read it to avoid
     * overlapping with it.
     */
    private var newDailyRunesJob: Job? = null

    fun getOverallRuneFull(context: Context): HashMap<String, String> {
        val overallRune = sp.getInt(dayOverallRune, 0)
        // Returns the name and description map for the stored overall rune. An unset slot is
        // looked up as rune 0.
        return RunesDataHelper.getDescAndNameFor(context, overallRune)
    }

    /**
     * Runs generateNewRunes in the caller's coroutine. That run is not recorded in
     * newDailyRunesJob, so only runesIsGenerating guards it against other calls.
     */
    suspend fun generateNewRunesIfNeeded(context: Context) {
        if (isTheSameDay()) return
        if (runesIsGenerating.get()) return
        if (newDailyRunesJob?.isActive == true) return

        if (!isTheSameDay()) {
            generateNewRunes(context)
        }
    }

    fun generateNewRunesIfNeededSync(context: Context) {
        if (isTheSameDay()) return
        if (runesIsGenerating.get()) return
        // While an async job is still running, this path returns without generating.
        if (newDailyRunesJob?.isActive == true) return //actively generated from IO launch
        if (!isTheSameDay()) { //protection from IO launch
            // The flag is raised before any slot is written, so overlapping calls see it and
            // return.
            runesIsGenerating.set(true)

            runesArray = RunesArray(context)
            if (SharedHelper.isDailyWithoutReversed(context)) {
                runesArray.removeReversed()
            }

            val moneyRune = sp.getInt(dayMoneyRune, 0)
            val workRune = sp.getInt(dayWorkRune, 0)
            val loveRune = sp.getInt(dayLoveRune, 0)
            val healthRune = sp.getInt(dayHealtRune, 0)
            val generatedIntList = ArrayList<Int>()
            //OVERALL RUNE
            val overall = runesArray.getRandomInt()
            generatedIntList.add(overall)
            if (moneyRune != -2) {
                val int = runesArray.getRandomInt()
                sp.edit { putInt(dayMoneyRune, int) }
                generatedIntList.add(int)
            }
            if (workRune != -2) {
                val int = runesArray.getRandomInt()
                sp.edit { putInt(dayWorkRune, int) }
                generatedIntList.add(int)
            }
            if (loveRune != -2) {
                val int = runesArray.getRandomInt()
                sp.edit { putInt(dayLoveRune, int) }
                generatedIntList.add(int)
            }
            if (healthRune != -2) {
                val int = runesArray.getRandomInt()
                sp.edit { putInt(dayHealtRune, int) }
                generatedIntList.add(int)
            }
            // The overall rune is written after the other slots.
            sp.edit { putInt(dayOverallRune, overall) }

            //PRE-DEFINED OVERALL RUNES SAVED FOR LATER VIEW
            try {
                val array = context.resources.getStringArray(R.array.runes_of_day_titles)
                // This local db is AppMain.db and shadows the db property inside the try block.
                val db = AppMain.db
                // removed runes have no entry in generatedIntList
                var generatedIndex = 0
                // Titles past index 4 fall to else and are not cached.
                for (i in array.indices) {
                    val contains = when (i) {
                        0 -> true
                        1 -> moneyRune != -2
                        2 -> workRune != -2
                        3 -> loveRune != -2
                        4 -> healthRune != -2
                        else -> false
                    }
                    if (contains) {
                        db.saveDayRuneToCache(array[i], generatedIntList[generatedIndex++])
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            //CACHED DATABASE RUNES

            for ((runeId) in db.getSavedDayRunes()) {
                db.updateRuneOfDay(runeId, runesArray.getRandomInt())
            }
            ///UPDATE THE IN DB ONE TOO
            try {
                // This skips the first component and takes the image int and the title, re-caching
                // each updated row.
                for ((_, runeImgInt, runeTitle) in AppMain.db.getSavedDayRunes()) {
                    AppMain.db.saveDayRuneToCache(runeTitle, runeImgInt)
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            // The date is stamped only after the writes above. If an exception escapes earlier,
            // the day stays unstamped.
            saveNewDay()
            RODWidgetUpdater.updateAllWidgets(context)
            runesIsGenerating.set(false)
            // tryEmit on a MutableStateFlow does not suspend and always stores the value.
            _dailyRunesFlow.tryEmit(getAllSavedDayRunes(context))
        }
    }

    /**
     * The job runs in the process lifecycle scope on Dispatchers.Default, so it is not tied to any
     * Activity.
     */
    fun generateNewRunesIfNeededAsync(
        context: Context
    ) {
        // Skip when today's runes exist or a job is still running
        if (isTheSameDay() || newDailyRunesJob?.isCompleted == false) {
            return
        }

        newDailyRunesJob = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            // The date is checked again inside the coroutine, because it starts later than the
            // outer check.
            if (!isTheSameDay()) {
                generateNewRunes(context)
            }
        }
    }

    private suspend fun generateNewRunes(
        context: Context
    ) {
        log("\n\nGENERATING NEW RUNES\n\n")
        // Same steps as the sync path, but database writes move to Dispatchers.IO while the
        // drawing runs on the caller's dispatcher.
        runesIsGenerating.set(true)

        runesArray = RunesArray(context)
        if (SharedHelper.isDailyWithoutReversed(context)) runesArray.removeReversed()

        val moneyRune = sp.getInt(dayMoneyRune, 0)
        val workRune = sp.getInt(dayWorkRune, 0)
        val loveRune = sp.getInt(dayLoveRune, 0)
        val healthRune = sp.getInt(dayHealtRune, 0)

        val generatedIntList = mutableListOf<Int>()

        // OVERALL RUNE
        val overall = runesArray.getRandomInt()
        generatedIntList.add(overall)

        if (moneyRune != -2) {
            val int = runesArray.getRandomInt()
            sp.edit { putInt(dayMoneyRune, int) }
            generatedIntList.add(int)
        }
        if (workRune != -2) {
            val int = runesArray.getRandomInt()
            sp.edit { putInt(dayWorkRune, int) }
            generatedIntList.add(int)
        }
        if (loveRune != -2) {
            val int = runesArray.getRandomInt()
            sp.edit { putInt(dayLoveRune, int) }
            generatedIntList.add(int)
        }
        if (healthRune != -2) {
            val int = runesArray.getRandomInt()
            sp.edit { putInt(dayHealtRune, int) }
            generatedIntList.add(int)
        }

        sp.edit { putInt(dayOverallRune, overall) }

        // PRE-DEFINED OVERALL RUNES SAVED FOR LATER VIEW
        try {
            val array = context.resources.getStringArray(R.array.runes_of_day_titles)
            val db = AppMain.db
            // removed runes have no entry in generatedIntList
            var generatedIndex = 0
            for (i in array.indices) {
                val contains = when (i) {
                    0 -> true
                    1 -> moneyRune != -2
                    2 -> workRune != -2
                    3 -> loveRune != -2
                    4 -> healthRune != -2
                    else -> false
                }
                if (contains) {
                    val runeInt = generatedIntList[generatedIndex++]
                    // runeInt is read before switching threads, so generatedIndex is only touched
                    // on the calling dispatcher.
                    withContext(Dispatchers.IO) {
                        db.saveDayRuneToCache(array[i], runeInt)
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // CACHED DATABASE RUNES
        val dayRunes = withContext(Dispatchers.IO) {
            db.getSavedDayRunes()
        }
        for ((runeId) in dayRunes) {
            withContext(Dispatchers.IO) {
                // Each update switches to IO separately, so the pool draw for each row runs inside
                // that IO block.
                db.updateRuneOfDay(runeId, runesArray.getRandomInt())
            }
        }

        // UPDATE THE IN DB ONE TOO
        try {
            for ((_, runeImgInt, runeTitle) in AppMain.db.getSavedDayRunes()) {
                withContext(Dispatchers.IO) {
                    AppMain.db.saveDayRuneToCache(runeTitle, runeImgInt)
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        saveNewDay()
        RODWidgetUpdater.updateAllWidgets(context)
        runesIsGenerating.set(false)
        // Emit updated rune list to watchers
        _dailyRunesFlow.emit(
            withContext(Dispatchers.IO) {
                getAllSavedDayRunes(context)
            }
        )
    }

    //endregion

    //region HELPERS

    private fun isTheSameDay(): Boolean {
        // Only day and month are compared. A fresh install reads 0 and 0, and DAY_OF_MONTH is
        // never 0, so the first call always generates.
        val cal = Calendar.getInstance()
        val day = cal[Calendar.DAY_OF_MONTH]
        val month = cal[Calendar.MONTH]

        val lastDay = sp.getInt(lastUpdateDay, 0)
        val lastMonth = sp.getInt(lastUpdateMonth, 0)
        return day == lastDay && month == lastMonth
    }

    private fun saveNewDay() {
        val cal = Calendar.getInstance()
        val day = cal[Calendar.DAY_OF_MONTH]
        val month = cal[Calendar.MONTH]
        // Day and month are saved in two separate edits.
        sp.edit { putInt(lastUpdateDay, day) }
        sp.edit { putInt(lastUpdateMonth, month) }
    }

    private fun getResourceForInt(context: Context, runeInt: Int): Int {
        // Styling is set up before the prefix is read. The drawable name is the prefix followed by
        // the rune number, and getIdentifier returns 0 when no drawable has that name.
        StylingHelper.init(context.applicationContext)
        val prefix = StylingHelper.getCurrentRunePrefix()
        return context.resources
            .getIdentifier(prefix + runeInt, "drawable", context.packageName)
    }

    fun refreshDailyRunes(context: Context) {
        // Re-reads the stored runes on Default and pushes them without drawing new ones. Passing
        // applicationContext keeps the coroutine from holding an Activity.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            _dailyRunesFlow.tryEmit(getAllSavedDayRunes(context.applicationContext))
        }
    }

    //endregion
}
