/*
 * Reschedules the daily rune notifications through RuneOfDayHelper.scheduleNotifications as a
 * WorkManager job. When it runs in the foreground, it shows the shared scheduling notification.
 */
package com.zennetro.odinrunedivination.runeofday.notifications

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper

class NotificationsRestartJob(context: Context, params: WorkerParameters) : Worker(context, params) {



    override fun doWork(): Result {

        try {
            val applicationContext = applicationContext
            RuneOfDayHelper.scheduleNotifications(applicationContext)
            return Result.success()
        } catch (e : Exception) {
            e.printStackTrace()
        }

        // Reached only when scheduling threw, so WorkManager tries again with backoff.
        return Result.retry()
    }

    override fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfoHelper.getForegroundWorkersInfo(applicationContext)
    }

}
