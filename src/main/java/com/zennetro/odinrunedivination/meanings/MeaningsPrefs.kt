/*
 * Stores one integer database version in a private SharedPreferences file; saveDatabaseVersion
 * writes it asynchronously through apply, and getDatabaseVersion reads it back.
 */
package com.zennetro.odinrunedivination.meanings

import android.content.Context
import android.content.SharedPreferences

class MeaningsPrefs (context: Context){
    private val prefs: SharedPreferences = context.getSharedPreferences("MEANINGS_DB_VERSION", Context.MODE_PRIVATE)

    private val keyVersion = "DB_VERSION"

    //region Methods
    fun saveDatabaseVersion(version: Int) {
        prefs.edit().putInt(keyVersion, version).apply()
    }

    fun getDatabaseVersion(): Int {
        // Returns 0 when no version has been saved yet.
        return prefs.getInt(keyVersion, 0)
    }
    //endregion
}
