/*
 * Refreshes every saved rune-of-day widget in the background: run enqueues the work, then
 * onHandleWork reads all widget records, looks up each one's stored day rune and redraws that
 * widget with it.
 */
package com.zennetro.odinrunedivination.widget.jobs

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.widget.RODWidgetUpdater
import com.zennetro.odinrunedivination.widget.db.WidgetsDatabase

class RODUpdateAllWidgetsJob : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        log("handling work")

        val mContext = applicationContext

        val helper = RuneOfDayHelper(mContext, true)
        val widgetsDb = WidgetsDatabase(mContext)

        try {
            for (widget in widgetsDb.getAllRODWidgets()) {
                // Each widget keeps its own rune id, so widgets can show different runes.
                val modelToUse = helper.getDayRuneById(widget.dayRuneId)
                RODWidgetUpdater.updateWidget(applicationContext, widget.widgetId, modelToUse)
            }
        } finally {
            // Runs in finally so the database closes even if a lookup or redraw throws.
            widgetsDb.close()
        }
    }

    companion object {
        /**
         * JobIntentService needs one fixed id for all work of this class.
         */
        private const val jobId = 1202
        private const val extraWidgetsIds = "extraWidgetsIds"

        fun run(context: Context) {
            // The Intent is empty because onHandleWork reads no extras.
            enqueueWork(context, RODUpdateAllWidgetsJob::class.java, jobId, Intent())
        }
    }
}
