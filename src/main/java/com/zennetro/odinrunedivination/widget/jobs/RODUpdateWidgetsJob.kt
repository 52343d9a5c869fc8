/*
 * Refreshes rune widgets in the background through WorkManager. The companion's run methods
 * enqueue a unique, expedited one-time request carrying the widget ids as an int array.
 * runToUpdateAll enqueues one with no input, which doWork treats as "update every widget stored in
 * WidgetsDatabase". doWork first asks RuneOfDayHelper to generate new runes if needed, then looks
 * up each widget's stored rune id, loads that rune and hands it to RODWidgetUpdater. A failure for
 * one widget is printed and skipped so the rest still update.
 */
package com.zennetro.odinrunedivination.widget.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.runeofday.notifications.ForegroundInfoHelper
import com.zennetro.odinrunedivination.widget.RODWidgetUpdater
import com.zennetro.odinrunedivination.widget.db.WidgetsDatabase

class RODUpdateWidgetsJob(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Null when enqueued by runToUpdateAll, which sets no input data.
        val extraWidgetsIds = inputData.getIntArray(extraWidgetsIds)

        RuneOfDayHelper.getInstance(applicationContext).apply {
            generateNewRunesIfNeeded(applicationContext)

            val db = WidgetsDatabase.getInstance(applicationContext)
            if (extraWidgetsIds != null) {
                // Ids with no stored row map to null and are dropped next; e.g. ids [3, 7] with
                // only 7 saved leave just 7 and its rune id.
                val widgetsToRunesMap = extraWidgetsIds.associateWith { db.getRuneIdByWidget(it) }
                val filteredWidgetsToRunesMap = widgetsToRunesMap.filter { it.value != null }

                // None of the requested widgets has a stored rune, so there is nothing to redraw.
                if (filteredWidgetsToRunesMap.isEmpty()) return Result.success()
                filteredWidgetsToRunesMap.forEach { (widgetId, runeId) ->
                    try {
                        // The value cannot be null here because the filter above removed nulls.
                        val runeModel = getDayRuneById(applicationContext, runeId!!)
                        RODWidgetUpdater.updateWidget(applicationContext, widgetId, runeModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val allIds = db.getAllRODWidgets()

                allIds.forEach {
                    try {
                        val runeModel = getDayRuneById(applicationContext, it.dayRuneId)
                        RODWidgetUpdater.updateWidget(applicationContext, it.widgetId, runeModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return Result.success()
    }

    /**
     * Expedited requests may have to run as foreground work, and WorkManager then asks for the
     * notification info returned here.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfoHelper.getForegroundWorkersInfoWidget(applicationContext)
    }

    companion object {
        /**
         * Input-data key written by run and read back by doWork.
         */
        private const val extraWidgetsIds = "extraWidgetsIds"

        private const val TAG = "WIDGETS_UPDATE"
        private const val TAG_ALL = "${TAG}_ALL"

        /**
         * The unique name is the id itself, e.g. "42". With KEEP, a second request for the same
         * widget is ignored while one is still pending or running.
         */
        fun run(context: Context, widgetsId: Int) {
            val instance = WorkManager.getInstance(context)
            val uniqueName = widgetsId.toString()

            instance.enqueueUniqueWork(
                uniqueName,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(RODUpdateWidgetsJob::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(
                        Data.Builder()
                            .putIntArray(extraWidgetsIds, intArrayOf(widgetsId))
                            .build()
                    )
                    .build()
            )
        }

        fun run(context: Context, widgetsIds: IntArray) {
            // Nothing to update, so no work is enqueued.
            if (widgetsIds.isEmpty()) return

            val instance = WorkManager.getInstance(context)
            // joinToString uses ", ", so [3, 7] becomes "3, 7". The same ids in another order get
            // a different name and are not merged.
            val uniqueName = widgetsIds.joinToString()

            instance.enqueueUniqueWork(
                uniqueName,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(RODUpdateWidgetsJob::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(
                        Data.Builder()
                            .putIntArray(extraWidgetsIds, widgetsIds)
                            .build()
                    )
                    .build()
            )
        }

        /**
         * One shared name means repeated calls collapse into a single pending full refresh under
         * KEEP.
         */
        fun runToUpdateAll(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG_ALL,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(RODUpdateWidgetsJob::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
            )
        }
    }

}
