/*
 * Picks, stores and serves one rune per calendar day and schedules a notification for the next
 * day. Freshness is judged by comparing a day-and-month number stored through SharedHelper with
 * today's; getDayRune draws a new random rune only when they differ, saves both, then arms the
 * alarm. getDayRune and getDayRuneIntent both build the image name from the current
 * ThemeSharedPrefs prefix plus the stored rune's number, so a prefix change alters the name
 * without a new draw.
 */
package com.zennetro.odinrunedivination.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.AlarmManagerCompat;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.runeofday.notifications.NotifyReceiver;
import com.zennetro.odinrunedivination.theme.ThemeSharedPrefs;

import java.util.Calendar;

public class DayRuneHelper {
    /**
     * Request code of the notification PendingIntent; reusing the same code and target lets cancel
     * find the alarm set earlier.
     */
    public static int NOTIFY_CODE = 737;

    Context context;
    SharedHelper sharedHelper;

    public DayRuneHelper(Context context) {
        this.context = context;
        sharedHelper = new SharedHelper(context);
    }

    public boolean isUpdateNeeded() {
        int prefDate = sharedHelper.getDate();

        Calendar calendar = Calendar.getInstance();
        // Day of month and zero-based month are joined as text, e.g. 5 March gives "5" + "2",
        // parsed as 52.
        int calDate = Integer.parseInt("" + calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH));

        // A stored value of 0 is treated as no date saved and forces a draw.
        if (prefDate == 0) return true;

        return prefDate != calDate;
    }

    public String getDayRune() {
        if (isUpdateNeeded()) {
            Calendar calendar = Calendar.getInstance();

            RunesArray runesArray = new RunesArray(context);
            // The only-upper setting is copied into the static flag before getRandom so this draw
            // follows it.
            RunesArray.onlyUpper = new SharedHelper(context).isOnlyUpperEnabled();

            String rune = runesArray.getRandom();

            sharedHelper.setDate(Integer.parseInt("" + calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH)));
            sharedHelper.setDayRune(rune);

            scheduleNotifyForTomorrow();
        }

        return ThemeSharedPrefs.Companion.getInstance(context)
                .getRunesPrefix() + StaticMembers.getSubstringNumber(sharedHelper.getDayRune());
    }

    public Intent getDayRuneIntent() {
        Intent intent = new Intent(context, DescriptionActivity.class);
        String image = sharedHelper.getDayRune();

        String imageName = ThemeSharedPrefs.Companion.getInstance(context).getRunesPrefix()
                + StaticMembers.getSubstringNumber(image);

        Log.d("runcdiv", imageName);

        intent.putExtra("imageName", imageName);
        intent.putExtra("head_text", context.getResources().getString(R.string.today_rune));

        return intent;
    }

    private void scheduleNotifyForTomorrow() {
        Intent intent = new Intent(context, NotifyReceiver.class);
        AlarmManager alarmManager =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NOTIFY_CODE, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Cancels any pending alarm for this intent first, so repeated draws leave a single
        // scheduled notification.
        alarmManager.cancel(pendingIntent);

        Calendar calendar = Calendar.getInstance();
        // Tomorrow at 11:00 local time; seconds and milliseconds keep their current values because
        // only hour and minute are set.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 0);

        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), pendingIntent);
    }
}
