/*
 * Renders the rune-of-day home screen widget and routes update requests for it. updateWidget
 * builds RemoteViews from a saved day rune and the current styling colors, then pushes them to one
 * widget id. The updateWidgets overloads and updateAllWidgets hand their work to
 * RODUpdateWidgetsJob. updateAllWidgetsAsync reads every stored widget row from WidgetsDatabase,
 * looks up each row's day rune and calls updateWidget for it in turn.
 */
package com.zennetro.odinrunedivination.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.TaskStackBuilder

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.runeofday.RuneOfDayActivity
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.runeofday.SavedDayRuneModel
import com.zennetro.odinrunedivination.start.single.NewStartActivity
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.widget.db.WidgetsDatabase
import com.zennetro.odinrunedivination.widget.jobs.RODUpdateWidgetsJob

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RODWidgetUpdater {

    /**
     * Every widget uses the same request code with the same intents, so the tap target does not
     * depend on the widget id.
     */
    private const val openMainScreenRequestCode = 12

    fun updateWidget(context: Context, widgetId: Int, runeOfDay: SavedDayRuneModel?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.rod_widget_view)

        val fontColor = StylingHelper.getRuneTint()
        val colorModels = StylingHelper.getCurrentRuneColorModel()
        val backgroundColor = Color.parseColor(colorModels.innerStartColor)
        val titleBackgroundColor = Color.parseColor(colorModels.innerEndColor)

        views.setTextViewText(R.id.rodWidgetTitle, runeOfDay?.runeTitle)
        // The drawable name is the current style prefix followed by the rune's number: the prefix
        // plus 7 for runeImgInt 7, or the prefix plus 0 when runeOfDay is null. getIdentifier
        // returns 0 when no drawable has that name.
        val imgName = "${StylingHelper.getCurrentRunePrefix()}${runeOfDay?.runeImgInt ?: 0}"
        val imgId = context.resources.getIdentifier(imgName, "drawable", context.packageName)
        views.setImageViewResource(R.id.rodWidgetImage, imgId)

        views.setInt(R.id.rodWidgetContainer, "setBackgroundColor", backgroundColor)
        views.setInt(R.id.rodWidgetTitle, "setBackgroundColor", titleBackgroundColor)

        views.setTextColor(R.id.rodWidgetTitle, fontColor)
        // The tint is applied as a color filter, so the rune image takes the same color as the
        // title text.
        views.setInt(R.id.rodWidgetImage, "setColorFilter", fontColor)

        // On tap, the back stack is NewStartActivity's declared parents, then NewStartActivity,
        // with RuneOfDayActivity on top. Pressing Back from the rune screen therefore lands on the
        // start screen.
        val builder = TaskStackBuilder.create(context).apply {
            addParentStack(NewStartActivity::class.java)

            val backIntent: Intent = Intent(context, NewStartActivity::class.java)
            addNextIntent(backIntent)

            val objectIntent = Intent(context, RuneOfDayActivity::class.java)
            addNextIntent(objectIntent)
        }

        // FLAG_IMMUTABLE exists only from API 23 (M). On older versions no flags are passed.
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_IMMUTABLE
            else 0

        val pendingIntent = builder.getPendingIntent(
            openMainScreenRequestCode,
            pendingIntentFlag
        )

        views.setOnClickPendingIntent(R.id.rodWidgetContainer, pendingIntent)

        appWidgetManager.updateAppWidget(widgetId, views)
    }

    fun updateWidgets(context: Context, widgets: IntArray) {
        // An empty array triggers nothing. Only the first element is checked, so [-1, 5] updates
        // nothing, while [5, -1] passes both ids to the job.
        if (widgets.isNotEmpty()) {
            val first = widgets.firstOrNull()

            // A leading -1 means there is no real widget to update
            if (first == null || first != -1) {
                RODUpdateWidgetsJob.run(context, widgets)
            }
        }
    }

    fun updateWidgets(context: Context, widget: Int) {
        RODUpdateWidgetsJob.run(context, widget)
    }

    fun updateAllWidgets(context: Context) {
        RODUpdateWidgetsJob.runToUpdateAll(context)
    }

    suspend fun updateAllWidgetsAsync(context: Context) {
        val db = WidgetsDatabase.getInstance(context)
        val runeOfDayHelper = RuneOfDayHelper.getInstance(context)

        // The database read, each rune lookup and each widget update all run on
        // Dispatchers.Default. Widgets are processed one after another, in the order the database
        // returns them.
        withContext(Dispatchers.Default) {
            db.getAllRODWidgets()
        }.forEach {
            val dayRune = withContext(Dispatchers.Default) {
                runeOfDayHelper.getDayRuneById(context, it.dayRuneId)
            }

            withContext(Dispatchers.Default) {
                updateWidget(context, it.widgetId, dayRune)
            }
        }
    }
}
