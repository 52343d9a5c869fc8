/*
 * Receives a broadcast and delegates to DailyRuneNotificationJob, and offers a static helper that
 * cancels whichever notification is shown under NOTIFY_ID.
 */
package com.zennetro.odinrunedivination.runeofday.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a notification for daily rune.
 */
public class NotifyReceiver extends BroadcastReceiver {

    public static final String EXTRA_FROM_NOTIFY = "FROM_NOTIFY";

    static final int NOTIFY_ID = 377;


    @Override
    public void onReceive(Context context, Intent intent) {

        // A null context leaves the job nothing to work with, so the broadcast is ignored.
        if (context == null) return;

        DailyRuneNotificationJob.Companion.run(context);

    }

    /**
     * Cancels current notification.
     */
    public static void cancelCurrentNotification(Context context) {
        ((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .cancel(NOTIFY_ID);

    }

}
