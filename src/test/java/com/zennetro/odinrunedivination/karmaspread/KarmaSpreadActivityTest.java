/*
 * Starts the karma spread under Robolectric and checks its main button as a toggle. With fast pick
 * on, one tap fills the slots, shows the description flow, writes one cache row and relabels the
 * button; a second tap empties the slots and restores the label. With fast pick off, a tap opens
 * one pick dialog. Recreating the screen removes that dialog, and a new tap opens exactly one
 * again.
 */
package com.zennetro.odinrunedivination.karmaspread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.pickrune.PickDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The karma row opens this spread: a fast pick draws nine runes and caches them, a second tap clears; the pick dialog outlives no recreation. */
@RunWith(RobolectricTestRunner.class)
public class KarmaSpreadActivityTest {

    @Test
    public void fastPickDrawsCachesAndClears() {
        // fastPick is a static flag, so it is turned off again below before the dialog half of the
        // test runs.
        RunesArray.fastPick = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), KarmaSpreadActivity.class);
        KarmaSpreadActivity activity = Robolectric.buildActivity(KarmaSpreadActivity.class, intent).setup().get();
        Button main = activity.findViewById(R.id.karmaButtonGuess);

        main.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.karmaDescFlow).getVisibility());
        assertEquals(activity.getString(R.string.clear), main.getText().toString());
        // The cached row holds the nine drawn rune names, in slot order.
        try (Cursor c = AppMain.db.getReadableDatabase().rawQuery("SELECT * FROM Reincarnation_cache", null)) {
            // Exactly one cached row is expected after a single draw.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            ImageView last = activity.findViewById(R.id.karmaNine);
            assertNotNull(c.getString(2));
            // Column 10 holds the ninth slot's name and column 2 must be filled, in line with nine
            // names stored from column 2 onward.
            assertEquals(last.getTag(), c.getString(10));
        }

        main.performClick();
        // Clearing removes each slot's tag; here it is checked on the first slot.
        assertNull(((ImageView) activity.findViewById(R.id.karmaOne)).getTag());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.karmaDescFlow).getVisibility());
        assertEquals(activity.getString(R.string.Button), main.getText().toString());
        RunesArray.fastPick = false;

        // A pick dialog open while the screen is recreated closes, and the button opens a new one.
        ActivityController<KarmaSpreadActivity> c = Robolectric.buildActivity(KarmaSpreadActivity.class, intent).setup();
        c.get().findViewById(R.id.karmaButtonGuess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // pickDialogs counts PickDialog fragments, so 1 means exactly one dialog is open.
        assertEquals(1, pickDialogs(c.get()));
        // recreate() destroys and rebuilds the activity as a configuration change does, and
        // c.get() then returns the new instance.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt screen brings back no pick dialog.
        assertEquals(0, pickDialogs(c.get()));
        c.get().findViewById(R.id.karmaButtonGuess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new tap opens one dialog, and no leftover dialog sits beside it.
        assertEquals(1, pickDialogs(c.get()));
    }

    private static int pickDialogs(KarmaSpreadActivity activity) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof PickDialog) n++;
        return n;
    }
}
