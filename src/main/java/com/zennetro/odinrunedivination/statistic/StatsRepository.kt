/*
 * Reads rune-draw statistics from the SQLite helper held by AppMain and records new draws into it.
 * Each query method formats a date window, exclusive at both ends, into a SQL string and narrows
 * rows with one of the fixed WHERE fragments below: upright, reversed or one aett. The result is
 * read through a cursor that use closes. Methods return the most frequent rune id, a row count or
 * the matching rows as StatRuneModel objects, while saveForStats in the companion writes new rows
 * from a coroutine.
 */
package com.zennetro.odinrunedivination.statistic

import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.db.SQLiteMain
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale

class StatsRepository {
    /**
     * Read once at construction, so AppMain.db must already be set before a StatsRepository is
     * created.
     */
    private val db: SQLiteMain = AppMain.db
    private val columnRuneInt = "runeInt"

    // Rune ids 1..24 are upright, ids above 24 are reversed
    private val uprightQueryPart = "(runeInt > 0 AND runeInt < 25)"
    /**
     * Has no upper bound, so any stored id above 24 counts as reversed.
     */
    private val reversedQueryPart = "(runeInt > 24)"
    /**
     * Holds eight upright ids and seven reversed ids; together with the two lists below it covers
     * ids 1 through 39 once each, and an id outside that range falls in no aett.
     */
    private val freyjaAettQueryPart = "((runeInt = 1) OR (runeInt = 3) OR (runeInt = 5) OR (runeInt = 10) OR (runeInt = 16) OR (runeInt = 13) OR (runeInt = 22) OR (runeInt = 24) OR (runeInt = 34) OR (runeInt = 33) OR (runeInt = 37) OR (runeInt = 35) OR (runeInt = 32) OR (runeInt = 26) OR (runeInt = 27))"
    /**
     * Holds eight upright ids and the reversed ids 25 and 29.
     */
    private val heimdallAettQueryPart = "((runeInt = 14) OR (runeInt = 20) OR (runeInt = 7) OR (runeInt = 15) OR (runeInt = 2) OR (runeInt = 9) OR (runeInt = 11) OR (runeInt = 18) OR (runeInt = 25) OR (runeInt = 29))"
    /**
     * Holds eight upright ids and six reversed ids.
     */
    private val tyrAettQueryPart = "((runeInt = 6) OR (runeInt = 19) OR (runeInt = 21) OR (runeInt = 17) OR (runeInt = 8) OR (runeInt = 4) OR (runeInt = 12) OR (runeInt = 23) OR (runeInt = 39) OR (runeInt = 30) OR (runeInt = 36) OR (runeInt = 31) OR (runeInt = 28) OR (runeInt = 38))"


    /**
     * Grouping by rune id and sorting groups by size returns the mode. For example, rows with ids
     * 3, 3 and 7 in the window give 3. On a tie, SQLite decides which id comes first. A row whose
     * date equals from or to is excluded.
     */
    fun getOverallUprightRune (from:Long, to: Long ): Int? {
        // This is the only query method that catches errors; a failing query or column lookup is
        // printed and turns into a null result.
        try{
            val query = "SELECT $columnRuneInt FROM statistic WHERE date > %d AND date < %d AND $uprightQueryPart GROUP BY $columnRuneInt ORDER BY COUNT(*) DESC LIMIT 1"
            // Locale.ROOT keeps the %d output in ASCII digits, so the SQL stays valid whatever the
            // device locale is.
            val selectQuery = query.format(Locale.ROOT, from, to)
            val cursor = db.readableDatabase.rawQuery(selectQuery, null)
            cursor.use {
                // An empty window or no upright rows gives zero groups, which is reported as null
                // rather than a rune id.
                if (cursor.count == 0) return null
                cursor.moveToFirst()
                // The column is looked up by name, which works because the SELECT returns only
                // runeInt under that name.
                return cursor.getInt(cursor.getColumnIndex(columnRuneInt))
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same mode query as the upright one, but without a try block, so database exceptions
     * propagate to the caller.
     */
    fun getOverallReversedRune (from:Long, to: Long ): Int? {
        val query = "SELECT $columnRuneInt FROM statistic WHERE date > %d AND date < %d AND $reversedQueryPart GROUP BY $columnRuneInt ORDER BY COUNT(*) DESC LIMIT 1"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return null
            cursor.moveToFirst()
            return cursor.getInt(cursor.getColumnIndex(columnRuneInt))
        }
    }

    /**
     * Returns the most drawn id from the Freyja list, which can be an upright or a reversed id.
     */
    fun getOverallFreyjaRune (from:Long, to: Long ): Int? {
        val query = "SELECT $columnRuneInt FROM statistic WHERE date > %d AND date < %d AND $freyjaAettQueryPart GROUP BY $columnRuneInt ORDER BY COUNT(*) DESC LIMIT 1"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return null
            cursor.moveToFirst()
            return cursor.getInt(cursor.getColumnIndex(columnRuneInt))
        }
    }

    fun getOverallHeimdallRune (from:Long, to: Long ): Int? {
        val query = "SELECT $columnRuneInt FROM statistic WHERE date > %d AND date < %d AND $heimdallAettQueryPart GROUP BY $columnRuneInt ORDER BY COUNT(*) DESC LIMIT 1"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return null
            cursor.moveToFirst()
            return cursor.getInt(cursor.getColumnIndex(columnRuneInt))
        }
    }

    fun getOverallTyrRune (from:Long, to: Long ): Int? {
        val query = "SELECT $columnRuneInt FROM statistic WHERE date > %d AND date < %d AND $tyrAettQueryPart GROUP BY $columnRuneInt ORDER BY COUNT(*) DESC LIMIT 1"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return null
            cursor.moveToFirst()
            return cursor.getInt(cursor.getColumnIndex(columnRuneInt))
        }
    }

    /**
     * An aggregate with no GROUP BY still yields one row, so an empty window reads as 0 from that
     * row and does not reach the count == 0 branch.
     */
    fun getUprightAppear(from:Long, to: Long): Int{
        val query = "SELECT count($columnRuneInt) FROM statistic WHERE (date > %d AND date < %d) AND $uprightQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return 0
            cursor.moveToFirst()
            // Reads by position because the count(runeInt) column has no alias.
            return cursor.getInt(0)
        }
    }

    /**
     * Counts every row with an id above 24 in the window.
     */
    fun getReversedAppear(from:Long, to: Long): Int{
        val query = "SELECT count($columnRuneInt) FROM statistic WHERE (date > %d AND date < %d) AND $reversedQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return 0
            cursor.moveToFirst()
            return cursor.getInt(0)
        }
    }

    /**
     * Counts rows of both orientations whose id is in the Freyja list.
     */
    fun getFreyjaAppear(from:Long, to: Long): Int{
        val query = "SELECT count($columnRuneInt) FROM statistic WHERE (date > %d AND date < %d) AND $freyjaAettQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return 0
            cursor.moveToFirst()
            return cursor.getInt(0)
        }
    }

    /**
     * Counts rows of both orientations whose id is in the Heimdall list.
     */
    fun getHeimdallAppear(from:Long, to: Long): Int{
        val query = "SELECT count($columnRuneInt) FROM statistic WHERE (date > %d AND date < %d) AND $heimdallAettQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return 0
            cursor.moveToFirst()
            return cursor.getInt(0)
        }
    }

    /**
     * Counts rows of both orientations whose id is in the Tyr list.
     */
    fun getTyrAppear(from:Long, to: Long): Int{
        val query = "SELECT count($columnRuneInt) FROM statistic WHERE (date > %d AND date < %d) AND $tyrAettQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return 0
            cursor.moveToFirst()
            return cursor.getInt(0)
        }
    }

    /**
     * Returns every row in the window regardless of orientation or aett. There is no ORDER BY, so
     * the list follows whatever order SQLite returns.
     */
    fun getRunes(from: Long, to: Long): List<StatRuneModel> {
        val query = "SELECT $columnRuneInt, date FROM statistic WHERE (date > %d AND date < %d)"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return emptyList()
            cursor.moveToFirst()
            val list: ArrayList<StatRuneModel> = ArrayList()
            // After moveToFirst, each pass copies column 0 (rune id) and column 1 (date) and then
            // advances; the loop ends once the cursor passes the last row.
            while (!cursor.isAfterLast) {
                list.add(StatRuneModel(cursor.getInt(0), cursor.getLong(1)))
                cursor.moveToNext()
            }
            return list
        }
    }

    /**
     * Same row walk as getRunes, limited to ids in the Freyja list.
     */
    fun getRunesFreyjaAett(from: Long, to: Long): List<StatRuneModel> {
        val query = "SELECT $columnRuneInt, date FROM statistic WHERE (date > %d AND date < %d) AND $freyjaAettQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return emptyList()
            cursor.moveToFirst()
            val list: ArrayList<StatRuneModel> = ArrayList()
            while (!cursor.isAfterLast) {
                list.add(StatRuneModel(cursor.getInt(0), cursor.getLong(1)))
                cursor.moveToNext()
            }
            return list
        }
    }

    /**
     * Same row walk as getRunes, limited to ids in the Heimdall list.
     */
    fun getRunesHeimdallAett(from: Long, to: Long): List<StatRuneModel> {
        val query = "SELECT $columnRuneInt, date FROM statistic WHERE (date > %d AND date < %d) AND $heimdallAettQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return emptyList()
            cursor.moveToFirst()
            val list: ArrayList<StatRuneModel> = ArrayList()
            while (!cursor.isAfterLast) {
                list.add(StatRuneModel(cursor.getInt(0), cursor.getLong(1)))
                cursor.moveToNext()
            }
            return list
        }
    }

    /**
     * Same row walk as getRunes, limited to ids in the Tyr list.
     */
    fun getRunesTyrAett(from: Long, to: Long): List<StatRuneModel> {
        val query = "SELECT $columnRuneInt, date FROM statistic WHERE (date > %d AND date < %d) AND $tyrAettQueryPart"
        val selectQuery = query.format(Locale.ROOT, from, to)

        val cursor = db.readableDatabase.rawQuery(selectQuery, null)
        cursor.use {
            if (cursor.count == 0) return emptyList()
            cursor.moveToFirst()
            val list: ArrayList<StatRuneModel> = ArrayList()
            while (!cursor.isAfterLast) {
                list.add(StatRuneModel(cursor.getInt(0), cursor.getLong(1)))
                cursor.moveToNext()
            }
            return list
        }
    }

    companion object{
        // Keeps only the digits of the rune resource name and stores them as the rune id
        fun saveForStats(runeRes: String) = MainScope().launch {
            try {
                AppMain.db.saveToStatistic(runeRes.replace("\\D".toRegex(),
                    "").toInt())
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
