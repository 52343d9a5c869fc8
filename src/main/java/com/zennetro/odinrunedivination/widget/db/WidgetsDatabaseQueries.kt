/*
 * Names the widgets table and its columns, and builds the create statement from those same names.
 */
package com.zennetro.odinrunedivination.widget.db

object WidgetsDatabaseQueries {

    /**
     * _id comes first, so widget_id and day_rune_id sit at cursor indexes 1 and 2.
     */
    const val createRODWidgetsTable =
        "create table if not exists ${RODWidgets.tableName} (_id integer primary key autoincrement, ${RODWidgets.Rows.widgetId} integer, ${RODWidgets.Rows.dayRuneId} integer)"

    object RODWidgets {
        const val tableName = "rod_widgets"

        object Rows {
            const val widgetId = "widget_id"
            const val dayRuneId = "day_rune_id"
        }
    }

}
