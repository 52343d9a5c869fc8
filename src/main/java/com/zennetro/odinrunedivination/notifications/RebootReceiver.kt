/*
 * Re-creates the rune-of-day notification schedule whenever this receiver fires, by handing the
 * context to RuneOfDayHelper.
 */
package com.zennetro.odinrunedivination.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper

/*Receiver for BOOT_COMPLETED event, triggers scheduling notifications*/
class RebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, i: Intent?) {
        // A null context is skipped, so nothing gets scheduled.
        context?.let { RuneOfDayHelper.scheduleNotifications(it) }
    }
}
