/*
 * Posts the daily rune notification from a WorkManager job. doWork first asks RuneOfDayHelper to
 * generate new runes if needed. It then stops with success unless both the system notification
 * permission (checked through Notifications33Helper) and the in-app setting from SharedHelper
 * allow posting. Otherwise it builds a high-importance notification whose text is the rune name,
 * whose large icon is the rune image and whose tap opens the intent from RuneOfDayHelper. run
 * enqueues one expedited request, which runs as ordinary work when expedited quota is used up, and
 * getForegroundInfo reuses the progress notification from ForegroundInfoHelper.
 */
package com.zennetro.odinrunedivination.runeofday.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.utils.BRIDGE_Create_Large_Notification_Icon
import com.zennetro.odinrunedivination.utils.SharedHelper

class DailyRuneNotificationJob(context: Context, params: WorkerParameters):
    CoroutineWorker(context, params) {

    private val channelID = "733"
    private fun createChannel(context: Context) : NotificationChannel {
        val name = context.getString(R.string.day_rune_channel_name)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelID, name, importance)
        // Alternating durations in milliseconds, starting with a 100 ms wait before the first
        // vibration. Android keeps a channel's sound and vibration once the channel exists, so
        // editing these values has no effect where the channel was already created.
        channel.vibrationPattern = longArrayOf(100, 200, 500, 200, 100, 400, 200)
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder().build())
        return channel
    }

    override suspend fun doWork(): Result {
        try {

            val applicationContext = applicationContext
            val wManager = RuneOfDayHelper.getInstance(applicationContext)
            // Runes are refreshed before the permission and setting checks, so the rune data is
            // updated even on runs that post nothing.
            wManager.generateNewRunesIfNeeded(applicationContext)
            // if notification permission from SYSTEM not granted, stop working
            val permissionGranted = Notifications33Helper.isNotificationPermissionGranted(applicationContext)
            // Returning success rather than retry stops WorkManager from rescheduling a run that
            // cannot post.
            if (!permissionGranted) return Result.success()

            // check if user expressed notification choice in app
            val toShow = SharedHelper.isNotificationsEnabled(applicationContext)
            if (!toShow) return Result.success()

            // If the map has no RUNE_NAME entry, the cast yields null and the notification shows
            // only its title. A value of another type throws, which ends in retry.
            val shortMsg : String? = wManager.getOverallRuneFull(applicationContext)["RUNE_NAME"] as String?
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android 8.0, and a notification there needs its channel.
            // Re-creating an existing channel does not reset its settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.createNotificationChannel(createChannel(applicationContext))
            val builder = NotificationCompat.Builder(applicationContext, channelID)

            builder.setSmallIcon(R.drawable.ic_notify)
            var bm : Bitmap
            // If looking up or decoding the rune image throws, the question drawable is used
            // instead.
            try {
                val runeImageId = wManager.getOverallRuneResource(applicationContext)
                bm = BitmapFactory.decodeResource(applicationContext.resources, runeImageId)
            } catch (e : Exception) {
                e.printStackTrace()
                bm = BitmapFactory.decodeResource(applicationContext.resources, R.drawable.question)
            }
            builder.setContentTitle(applicationContext.getString(R.string.runeofday_notification_title))

            builder.setContentText(shortMsg)
            // A failed conversion leaves the plainly decoded bitmap as the large icon instead of
            // aborting the notification.
            try {
                // convert to a large notification icon
                bm = bm.BRIDGE_Create_Large_Notification_Icon(context = applicationContext)
            } catch (e : Exception) { e.printStackTrace() }
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 733, so the
            // current rune intent is used. FLAG_IMMUTABLE exists only from Android 6.0 and is
            // required on Android 12 and later.
            var flag = PendingIntent.FLAG_CANCEL_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = flag or PendingIntent.FLAG_IMMUTABLE
            }
            builder.setLargeIcon(bm)
            builder.setContentIntent(PendingIntent.getActivity(applicationContext, 733, wManager.getDayRuneIntent(applicationContext), flag))
            builder.setAutoCancel(true)
            // A fixed id makes each new notification replace the previous one if it is still
            // shown.
            manager.notify(377, builder.build())
            return Result.success()
        } catch (e : Exception) {
            e.printStackTrace()
            // Any other exception, including one from rune generation, asks WorkManager to retry
            // with its backoff.
            return Result.retry()
        }
    }
    companion object {
        private const val jobId = 2917
        /**
         * Each call enqueues a separate, unnamed one-time request, and separate calls are not
         * merged.
         */
        fun run(context : Context) {
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequest.Builder(DailyRuneNotificationJob::class.java).setExpedited(
                    OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
            )
        }
    }
    /**
     * WorkManager asks for this when it runs the expedited request as a foreground service, which
     * happens before Android 12.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfoHelper.getForegroundWorkersInfo(applicationContext)
    }


}
