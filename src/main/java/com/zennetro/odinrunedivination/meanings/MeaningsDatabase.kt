/*
 * Opens a read-only SQLite file of rune texts and looks up a rune's title, or its keywords and
 * meaning, in a table chosen by the device language. copyDatabaseIfNeeded copies the bundled asset
 * to the database path when the version saved in MeaningsPrefs differs from dbVersion. The
 * constructor repeats that copy if its first open fails with SQLiteException. getInstance keeps
 * one shared object, and both lookups turn the app's rune index into a row id with mapRuneIdToDbId
 * before querying by id.
 */
package com.zennetro.odinrunedivination.meanings

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.zennetro.odinrunedivination.utils.log
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeaningsDatabase(context: Context) {
    private val runesData: SQLiteDatabase
    private val mainTableName: String

    init {
        // Uses the app's database path, or a file of the same name in filesDir if that call gives
        // null.
        val dbFile = context.getDatabasePath(DBNAME) ?: File(context.filesDir, DBNAME)

        // Only an SQLiteException leads to copying the asset and opening again. An exception
        // thrown by that copy or the second open leaves the constructor as is, because the later
        // catch covers only the first try body.
        runesData = try {
            SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: SQLiteException) {
            e.printStackTrace()
            val assetsIs = context.assets.open(DBNAME)
            val fos = FileOutputStream(dbFile)
            assetsIs.copyTo(fos)
            fos.flush()
            assetsIs.close()
            fos.close()
            SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("Failed to init database")
        }


        // Picks the table from the ISO language code, so Ukrainian "uk" reads main_ua and any
        // other language reads main.
        val lang = Locale.getDefault().language
        mainTableName = when(lang) {
            "de" -> "main_de"
            "es" -> "main_es"
            "fr" -> "main_fr"
            "ru" -> "main_ru"
            "uk" -> "main_ua"
            else -> "main"
        }
    }

    /**
     * Returns the keywords, a blank line, then the meaning with literal backslash-n pairs turned
     * into newlines. For example, "a" and "x\ny" give "a", a blank line, "x" and "y" on separate
     * lines. It returns null without a cursor and "" when no row matches.
     */
    fun getRuneMeaning(forRune: Int): String? {
        val id = mapRuneIdToDbId(forRune)
        val cursor = runesData.query(
            mainTableName,
            arrayOf("keywords", "meaning"),
            "id = ?",
            arrayOf(id.toString()),
            null, null, null
        )
        if (cursor == null) return null
        cursor.use {
            return if (cursor.moveToFirst()) {
                "${it.getString(0)}\n\n${it.getString(1).replace("\\n", "\n")}"
            } else {
                ""
            }
        }
    }

    /**
     * Same lookup as getRuneMeaning but reads only the title column.
     */
    fun getRuneName(forRune: Int): String? {
        log("fetching data for runeId: $forRune")
        val id = mapRuneIdToDbId(forRune)
        val cursor = runesData.query(
            mainTableName,
            arrayOf("title"),
            "id = ?",
            arrayOf(id.toString()),
            null, null, null
        )
        if (cursor == null) return null
        cursor.use {
            return if (cursor.moveToFirst()) {
                it.getString(0)
            } else {
                ""
            }
        }
    }

    // Maps the app's rune index to the row id used in the database tables
    private fun mapRuneIdToDbId(runeInt: Int): Int {
        // Indexes 0 to 39 each map to a different row from 1 to 40, for example 0 to 40 and 39 to
        // 34. Any other value passes through unchanged.
        return when (runeInt) {
            0 -> 40
            1 -> 1
            2 -> 13
            3 -> 8
            4 -> 19
            5 -> 5
            6 -> 17
            7 -> 11
            8 -> 23
            9 -> 14
            10 -> 4
            11 -> 16
            12 -> 24
            13 -> 7
            14 -> 9
            15 -> 12
            16 -> 6
            17 -> 21
            18 -> 15
            19 -> 18
            20 -> 10
            21 -> 20
            22 -> 3
            23 -> 22
            24 -> 2
            25 -> 32
            26 -> 28
            27 -> 30
            28 -> 38
            29 -> 33
            30 -> 35
            31 -> 37
            32 -> 27
            33 -> 26
            34 -> 25
            35 -> 31
            36 -> 36
            37 -> 29
            38 -> 39
            39 -> 34
            else -> runeInt
        }
    }

    companion object {
        /**
         * Compared with the version saved in MeaningsPrefs, so raising it makes the next
         * copyDatabaseIfNeeded overwrite the installed file.
         */
        private const val dbVersion = 1
        private const val DBNAME = "RunicDatabase.db"

        private var instance: MeaningsDatabase? = null
        /**
         * Builds the object on the first call, and the context given to later calls is ignored.
         */
        fun getInstance(context: Context): MeaningsDatabase {
            if (instance == null) instance = MeaningsDatabase(context)
            return instance!!
        }

        /**
         * Runs each blocking step on Dispatchers.IO. When copying fails it deletes the partly
         * written file and skips saving the version, so the next call tries again.
         */
        suspend fun copyDatabaseIfNeeded(context: Context) {
            val dbFile = context.getDatabasePath(DBNAME) ?: File(context.filesDir, DBNAME)

            val meaningsPrefs = withContext(Dispatchers.IO) {
                MeaningsPrefs(context)
            }
            val installedDbVersion = withContext(Dispatchers.IO) {
                meaningsPrefs.getDatabaseVersion()
            }
            if (installedDbVersion == dbVersion) return
            try {
                val assetsIs = withContext(Dispatchers.IO) {
                    context.assets.open(DBNAME)
                }
                val fos = withContext(Dispatchers.IO) {
                    FileOutputStream(dbFile)
                }
                withContext(Dispatchers.IO) {
                    assetsIs.copyTo(fos)
                    fos.flush()
                    assetsIs.close()
                    fos.close()
                }
                // Saved only after the copy finished, so an interrupted copy is not marked as
                // installed.
                withContext(Dispatchers.IO) { meaningsPrefs.saveDatabaseVersion(dbVersion) }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.IO) { dbFile.delete() }
                return
            }
        }
    }
}
