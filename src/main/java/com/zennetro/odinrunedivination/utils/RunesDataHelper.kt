/*
 * Builds a two-entry map of a rune's name and description from the rune's number. The name comes
 * from MeaningsDatabase, and the description comes from SQLiteMain with MeaningsDatabase as the
 * fallback. Callers may pass the number itself, a string whose digits form it, or a nullable id.
 */
package com.zennetro.odinrunedivination.utils

import android.content.Context
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.meanings.MeaningsDatabase

object RunesDataHelper {

    fun getRuneNameByInt(context: Context, runeId: Int?) = if (runeId == null)
        getDescAndNameFor(context, -1)[HASH_RUNE_NAME]
    else
        getDescAndNameFor(context, runeId)[HASH_RUNE_NAME]

    /**
     * @param runeImgName must contain numbers
     * @return HashMap with name and description of rune
     */
    fun getDescAndNameFor(context: Context, runeImgName: String?): HashMap<String, String>? {
        // Keeps only digits, so "rune12" gives 12. A string without digits becomes empty and fails
        // to parse, as does one too long for Int. Both cases return null.
        val onlyNumbers = runeImgName?.replace("\\D".toRegex(), "")

        val number = try {
            onlyNumbers?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            -1
        }

        if(number == -1) return null
        else return getDescAndNameFor(context, number)
    }

    /**
     * @param runeImgInt pure identifier of rune
     * @return HashMap with name and description for current rune
     */
    fun getDescAndNameFor(context: Context, runeImgInt: Int): HashMap<String, String> {
        val runeMap = HashMap<String, String>()
        val databaseMeaning = SQLiteMain.getINSTANCE(context).getDescForRune(runeImgInt)

        MeaningsDatabase.getInstance(context).apply {
            runeMap[HASH_RUNE_NAME] = getRuneName(runeImgInt) ?: ""
            // Prefers the SQLiteMain text, then the MeaningsDatabase meaning, then an empty
            // string, so both keys are always present.
            runeMap[HASH_RUNE_DESC] = databaseMeaning ?: getRuneMeaning(runeImgInt) ?: ""
        }
        return runeMap
    }
    /**
     * Same map, but skips SQLiteMain and uses only the MeaningsDatabase meaning.
     */
    fun getDescAndNameUnmodifiedFor(context: Context, extractedNumber: Int): HashMap<String, String> {
        val runeMap = HashMap<String, String>()
        MeaningsDatabase.getInstance(context).apply {
            runeMap[HASH_RUNE_NAME] = getRuneName(extractedNumber) ?: ""
            runeMap[HASH_RUNE_DESC] = getRuneMeaning(extractedNumber) ?: ""
        }
        return runeMap
    }
    const val HASH_RUNE_NAME = "RUNE_NAME"
    const val HASH_RUNE_DESC = "RUNE_DESC"

}
