package com.zennetro.odinrunedivination.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import com.zennetro.odinrunedivination.widget.db.WidgetsDatabase

/**
 * The rune-of-day home-screen widget. Each widget shows the day rune chosen for it in
 * RuneOfDayWidgetConfigureActivity; the drawing is done by RODWidgetUpdater through
 * RODUpdateWidgetsJob.
 */
class RuneOfDayWidget : AppWidgetProvider() {

    /**
     * Redraws the given widgets. Widgets not configured yet have no stored rune and are skipped
     * by the job.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        RODWidgetUpdater.updateWidgets(context, appWidgetIds)
    }

    /**
     * Forgets the rune stored for each removed widget.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val db = WidgetsDatabase.getInstance(context)
        appWidgetIds.forEach { db.deleteRODWidget(it) }
    }

    /**
     * The first widget keeps a far-off DummyWorker pending, so WorkManager does not toggle its
     * receivers, which would send this provider an update each time its jobs end.
     */
    override fun onEnabled(context: Context) {
        DummyWorker.schedule(context)
    }

    /**
     * The last widget is gone: the pending DummyWorker is no longer needed.
     */
    override fun onDisabled(context: Context) {
        DummyWorker.cancel(context)
    }
}
