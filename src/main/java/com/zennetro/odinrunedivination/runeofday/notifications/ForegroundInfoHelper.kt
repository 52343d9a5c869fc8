/*
 * Builds the ongoing notifications that WorkManager shows while a worker runs in the foreground:
 * one for notification scheduling and one for widget updates. Both use one low-importance channel,
 * which each call creates first. Each uses its own notification id, so the two can be shown at the
 * same time.
 */
package com.zennetro.odinrunedivination.runeofday.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo
import com.zennetro.odinrunedivination.R

object ForegroundInfoHelper {

    private val channelId = "notify_restart"
    private const val notificationInfoId = 193
    private const val notificationInfoIdWidget = 1933


    /**
     * This is used by both notification workers. Because the progress bar is indeterminate, the
     * max and progress values passed to it are ignored.
     */
    fun getForegroundWorkersInfo(context : Context): ForegroundInfo {

        val notifyManager = NotificationManagerCompat.from(context)
        createChannel(notifyManager)
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.ic_notify)
        builder.setOngoing(true)
        builder.setContentTitle(context.getString(R.string.notify_scheduling_notifications))
        builder.setProgress(0,100,true)

        return ForegroundInfo(notificationInfoId, builder.build())
    }

    /**
     * Same as getForegroundWorkersInfo except for the widget title and notification id 1933.
     */
    fun getForegroundWorkersInfoWidget(context : Context): ForegroundInfo {
        val notifyManager = NotificationManagerCompat.from(context)
        createChannel(notifyManager)
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.ic_notify)
        builder.setOngoing(true)
        builder.setContentTitle(context.getString(R.string.updating_widgets))
        builder.setProgress(0,100,true)

        return ForegroundInfo(notificationInfoIdWidget, builder.build())
    }


    /**
     * Low importance keeps the status notification silent. Before Android 8.0 there are no
     * channels, so nothing is created and the builder's channel id is ignored.
     */
    private fun createChannel(nM : NotificationManagerCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val messageChannel = NotificationChannel(channelId, "Notifications scheduling channel",
                                    NotificationManager.IMPORTANCE_LOW)
            nM.createNotificationChannel(messageChannel)
        }
    }
}
