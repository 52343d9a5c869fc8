/*
 * Runs the backup screen under Robolectric against the database returned by
 * SQLiteMain.getINSTANCE. The test saves one reading and backs up to Drive once the sign-in
 * request is answered, then saves a second reading, restores from Drive and expects only the first
 * reading back. It then restores from a picked file whose stream fails partway and expects the
 * readings unchanged. The copies finish off the main thread, so each step waits for the toast the
 * screen shows when its copy ends.
 */
package com.zennetro.odinrunedivination.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The backup screen: a backup to Drive and a restore from it bring back a saved reading. */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Runs the main looper until a toast with the given text shows (the copy runs off it). */
    private static void awaitToast(String text) throws InterruptedException {
        // Polls at most 100 times with a 50 ms sleep, about five seconds, because the copy runs on
        // another thread and only posts its toast; idle() runs whatever is queued on the main
        // looper.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the wanted toast never showed, this fails and reports the last toast text, so an
        // error toast shown in its place is caught here.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private String titles() {
        StringBuilder titles = new StringBuilder();
        // Titles are joined with a trailing semicolon, in the order getOneSavedSpreads returns
        // them; the assert below expects the later save first, e.g. "…after;…before;".
        for (LoadSpreadItem item : SQLiteMain.getINSTANCE(context).getOneSavedSpreads()) titles.append(item.getTitle()).append(';');
        return titles.toString();
    }

    @Test
    public void driveBackupThenRestoreBringsBackTheSavedReadings() throws Exception {
        SQLiteMain db = SQLiteMain.getINSTANCE(context);
        db.saveOneRune("01.02.2024 before", "img5");
        Activity activity = Robolectric.buildActivity(BackupActivity.class,
                new Intent(context, BackupActivity.class)).setup().get();

        // No account yet: the sign-in screen opens first, and the backup runs once it answers.
        activity.findViewById(R.id.backupBackupToGD).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);
        // Passes the started sign-in intent back as its own result with RESULT_OK, as when an
        // account is chosen, which lets the pending backup go on.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        awaitToast(context.getString(R.string.backup_success_googledrive));

        // This reading is saved after the backup, so a restore that really replaces the database
        // must remove it.
        db.saveOneRune("02.02.2024 after", "img7");
        assertEquals("02.02.2024 after;01.02.2024 before;", titles());

        activity.findViewById(R.id.backupRestoreFromGD).performClick();
        awaitToast(context.getString(R.string.backup_restore_success_googledrive));
        assertEquals("01.02.2024 before;", titles());

        // A restore from a picked file whose read breaks off keeps the readings as they are.
        Uri picked = Uri.parse("content://backups/broken.db");
        // registerInputStream makes the content resolver open this stream for the picked URI.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new InputStream() {
            private int left = 100;

            @Override
            public int read() throws IOException {
                // Yields 100 zero bytes and then throws, so the copy breaks off after reading part
                // of the file.
                if (left-- > 0) return 0;
                throw new IOException("read failed");
            }
        });
        activity.findViewById(R.id.backupRestoreFromSD).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's result carries the registered URI as its data, which starts the restore
        // from that file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        awaitToast(context.getString(R.string.backup_error_db_copy));
        // The titles match those after the Drive restore, so the failed copy left the database as
        // it was.
        assertEquals("01.02.2024 before;", titles());
    }
}
