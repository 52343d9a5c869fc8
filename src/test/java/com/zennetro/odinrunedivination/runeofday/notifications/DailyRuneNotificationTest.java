package com.zennetro.odinrunedivination.runeofday.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zennetro.odinrunedivination.notifications.RebootReceiver;
import com.zennetro.odinrunedivination.runeofday.TestWork;
import com.zennetro.odinrunedivination.utils.SharedHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reboot reschedules the daily alarm; the alarm's receiver runs the job that posts the notification. */
@RunWith(RobolectricTestRunner.class)
public class DailyRuneNotificationTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        TestWork.init(app);
    }

    @Test
    public void rebootSchedulesTheAlarmWhoseReceiverPostsTheNotification() throws Exception {
        new SharedHelper(app).saveRODTime(9, 30);
        new RebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getInterval());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        Intent fired = shadowOf(alarm.getOperation()).getSavedIntent();
        assertEquals(NotifyReceiver.class.getName(), fired.getComponent().getClassName());

        // Without the system permission the job posts nothing.
        new NotifyReceiver().onReceive(app, fired);
        assertTrue(TestWork.await(() -> jobsFinished(1)));
        assertNull(shadowOf(notifications).getNotification(377));

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new NotifyReceiver().onReceive(app, fired);
        assertTrue(TestWork.await(() -> shadowOf(notifications).getNotification(377) != null));
        assertTrue(TestWork.await(() -> jobsFinished(2)));
        Notification notification = shadowOf(notifications).getNotification(377);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("FROM_NOTIFY", false));
    }

    private boolean jobsFinished(int count) {
        try {
            java.util.List<WorkInfo> infos = WorkManager.getInstance(app)
                    .getWorkInfosByTag(DailyRuneNotificationJob.class.getName()).get();
            if (infos.size() < count) return false;
            for (WorkInfo info : infos) {
                if (!info.getState().isFinished()) return false;
            }
            return true;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
