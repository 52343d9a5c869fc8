/*
 * Keeps, in one SQLite table, which day rune each widget shows. Callers reach it through
 * getInstance, which builds a single helper on the application context. Every read and write then
 * reuses one cached writable connection until closeDatabase drops it, and the next call reopens
 * it. Rows are added by saveRODWidgetId, removed by deleteRODWidget, and read back either for one
 * widget or all at once as WRODDatabaseModel values.
 */
package com.zennetro.odinrunedivination.widget.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class WidgetsDatabase(context: Context) : SQLiteOpenHelper(context, "widgets.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(WidgetsDatabaseQueries.createRODWidgetsTable)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    private var dbLink: SQLiteDatabase? = null

    /**
     * Opening writableDatabase the first time runs onCreate, so the table exists before any query
     * below runs.
     */
    private fun getDatabase(): SQLiteDatabase {
        if (dbLink == null) {
            dbLink = writableDatabase
        }
        return dbLink!!
    }

    /**
     * Each call inserts a new row. The schema puts no uniqueness on widget_id, so saving the same
     * widget twice leaves two rows.
     */
    fun saveRODWidgetId(widgetId: Int, dayRuneId: Int) {
        with(WidgetsDatabaseQueries.RODWidgets) {
            val db = getDatabase()
            val values = ContentValues()

            values.put(WidgetsDatabaseQueries.RODWidgets.Rows.widgetId, widgetId)
            values.put(WidgetsDatabaseQueries.RODWidgets.Rows.dayRuneId, dayRuneId)

            db.insert(tableName, null, values)
        }
    }

    fun deleteRODWidget(widgetId: Int) {
        with(WidgetsDatabaseQueries.RODWidgets) {
            val db = getDatabase()
            // Removes every row whose widget_id matches, so any duplicates go too.
            db.delete(this.tableName, "${WidgetsDatabaseQueries.RODWidgets.Rows.widgetId}=$widgetId", null)
        }
    }

    fun getRuneIdByWidget(widgetId: Int): Int? {
        with(WidgetsDatabaseQueries.RODWidgets) {
            val db = getDatabase()

            val cursor = db.query(
                this.tableName, null,
                "${WidgetsDatabaseQueries.RODWidgets.Rows.widgetId}=$widgetId",
                null, null, null, null
            )

            // Column 2 holds day_rune_id
            return cursor.use {
                // Returns null when no row matches, which the update job uses to skip widgets it
                // has no rune for.
                if (it.moveToFirst()) it.getInt(2) else null
            }
        }
    }

    fun getAllRODWidgets(): List<WRODDatabaseModel> {
        with(WidgetsDatabaseQueries.RODWidgets) {
            val db = getDatabase()

            val cursor = db.query(
                this.tableName, null,
                null, null, null, null, null
            )

            val list = mutableListOf<WRODDatabaseModel>()
            cursor.use {
                // On an empty table moveToFirst is false and an empty list is returned.
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast) {
                        list.add(
                            WRODDatabaseModel(
                                widgetId = cursor.getInt(1),
                                dayRuneId = cursor.getInt(2),
                            )
                        )
                        cursor.moveToNext()
                    }
                }
            }

            return list
        }
    }

    /**
     * Nulling the cache after closing makes the next getDatabase call open a fresh connection; any
     * close error is only printed.
     */
    fun closeDatabase() {
        try {
            dbLink?.close()
            dbLink = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var instance: WidgetsDatabase? = null
        fun getInstance(context: Context): WidgetsDatabase {
            // Holding the application context rather than the caller's keeps the process-wide
            // singleton from retaining a short-lived context.
            if (instance == null) instance = WidgetsDatabase(context.applicationContext)
            return instance!!
        }
    }

}
