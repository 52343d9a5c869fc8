/*
 * Checks the person spread in fast-pick mode. The first click on the guess button fills all
 * thirteen slots and writes one row to Person_cache, and the second click on the same button
 * starts FlowDescActivity. Confirming the clear dialog from personDescFlow then empties the last
 * slot, hides that button and restores the guess button's text. The static fastPick flag is
 * switched on before the build and off at the end.
 */
package com.zennetro.odinrunedivination.spreads.personspread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.app.AppMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The person row opens this spread: a fast pick draws thirteen runes; the main button then opens the flow, the clear dialog empties it. */
@RunWith(RobolectricTestRunner.class)
public class PersonSpreadActivityTest {

    @Test
    public void fastPickFlowAndClear() {
        RunesArray.fastPick = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PersonSpreadActivity.class);
        PersonSpreadActivity activity = Robolectric.buildActivity(PersonSpreadActivity.class, intent).setup().get();
        Button main = activity.findViewById(R.id.personButtonGuess);

        // Under fast pick, one click fills the whole spread.
        main.performClick();
        assertEquals(1, DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "Person_cache"));
        // The same button now starts the flow, because the spread is full.
        main.performClick();
        assertEquals("com.zennetro.odinrunedivination.flow.FlowDescActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Here personDescFlow opens the clear confirmation, which the positive button accepts.
        activity.findViewById(R.id.personDescFlow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // personThirteen, the last slot, losing its tag shows the clear reached the end of the
        // spread.
        assertNull(((ImageView) activity.findViewById(R.id.personThirteen)).getTag());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.personDescFlow).getVisibility());
        assertEquals(activity.getString(R.string.Button), main.getText().toString());
        RunesArray.fastPick = false;
    }
}
