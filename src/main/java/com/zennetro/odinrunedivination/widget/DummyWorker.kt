/*
 * Defines a worker whose work does nothing and reports success, plus helpers that enqueue or
 * cancel a single instance of it under one fixed unique name. schedule enqueues it with a 5000-day
 * initial delay and the KEEP policy. The request therefore stays pending, and repeated calls leave
 * the existing request in place. cancel removes it by the same name.
 */
package com.zennetro.odinrunedivination.widget

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zennetro.odinrunedivination.runeofday.notifications.ForegroundInfoHelper
import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.TimeUnit

class DummyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        return Result.success()
    }

    /**
     * WorkManager asks for this when the work has to run in the foreground. The notification data
     * comes from the widget variant in ForegroundInfoHelper.
     */
    override fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfoHelper.getForegroundWorkersInfoWidget(applicationContext)
    }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        return super.getForegroundInfoAsync()
    }

    companion object {

        /**
         * scheduleImpl and cancelImpl both use this name, so cancel finds exactly the request that
         * schedule enqueued.
         */
        private const val dummyWorkerUniqueName = "DUMMY_BR_FUTURE_WORK"

        fun schedule(context: Context) {
            scheduleImpl(context)

        }
        fun cancel(context: Context) {
            cancelImpl(context)
        }

        private fun scheduleImpl(context: Context) {
            val request = OneTimeWorkRequestBuilder<DummyWorker>()
                .setInitialDelay(5000, TimeUnit.DAYS)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    dummyWorkerUniqueName,
                    ExistingWorkPolicy.KEEP,
                    request
                )
        }

        private fun cancelImpl(context: Context) {
            WorkManager.getInstance(context)
                .cancelUniqueWork(
                    dummyWorkerUniqueName
                )
        }

    }
}
