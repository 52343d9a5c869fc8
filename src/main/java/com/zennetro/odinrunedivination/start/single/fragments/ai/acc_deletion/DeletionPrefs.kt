/*
 * Stores one nullable email string in app-private shared preferences and reads it back later. The
 * getter returns null until a value has been saved.
 */
package com.zennetro.odinrunedivination.start.single.fragments.ai.acc_deletion

import android.content.Context

object DeletionPrefs {

    private const val PREFS_NAME = "utf_known_symbols"
    private const val EMAIL_KEY = "known_key"

    fun saveDeletedEmail(context: Context, email: String?) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // apply writes to disk in the background, while reads from the same preferences file see
        // the value at once; passing a null email removes the key.
        prefs.edit().putString(EMAIL_KEY, email).apply()
    }

    fun getDeletedEmail(context: Context): String? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(EMAIL_KEY, null)
    }
}
