/*
 * Checks the money spread in fast-pick mode. A fill hides the hint and shows the flow button; the
 * clear dialog empties the slots and restores the button text, and a second fill brings back the
 * flow label. Each fill adds one row to Finance_new_cache, and counts are taken against a baseline
 * read first, so rows that were already there do not matter. The save and load steps reuse the
 * static helpers of RuneSpreadsTest, and each save adds one row to Finance_new.
 */
package com.zennetro.odinrunedivination.spreads.moneyspread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.zennetro.odinrunedivination.spreads.RuneSpreadsTest.loadFirstSaved;
import static com.zennetro.odinrunedivination.spreads.RuneSpreadsTest.save;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;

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

/** The money row opens this spread: fill, clear, and fill again, each fill cached once; load and save. */
@RunWith(RobolectricTestRunner.class)
public class FinanceActivityTest {

    @Test
    public void fillClearAndFillAgain() {
        // Static flag, so one click fills the whole spread; it is set before the activity is
        // built.
        RunesArray.fastPick = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FinanceActivity.class);
        FinanceActivity activity = Robolectric.buildActivity(FinanceActivity.class, intent).setup().get();
        // Baseline count, since the table may already hold rows before this test's fills.
        long cached = DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "Finance_new_cache");
        Button pick = activity.findViewById(R.id.mButtonAnswer);

        pick.performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mHintText).getVisibility());
        assertEquals(View.VISIBLE, activity.flowButton.getVisibility());

        // flowButton opens the clear confirmation here; the positive button confirms it.
        activity.flowButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The clear runs after the dialog, so the looper is drained before rune5 is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(activity.rune5.getTag());
        // After a clear, the button shows its initial text again, ready for a new fill.
        assertEquals(activity.getString(R.string.Button), pick.getText().toString());

        pick.performClick();
        assertEquals(activity.getString(R.string.description_flow), pick.getText().toString());
        // Plus 2 means each of the two fills was cached once and the clear removed neither row.
        assertEquals(cached + 2, DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "Finance_new_cache"));
        RunesArray.fastPick = false;
    }

    @Test
    public void aLoadOntoAFilledSpreadKeepsItFilledForSaving() {
        RunesArray.fastPick = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FinanceActivity.class);
        FinanceActivity activity = Robolectric.buildActivity(FinanceActivity.class, intent).setup().get();
        activity.findViewById(R.id.mButtonAnswer).performClick();
        // Baseline of saved readings, taken after the fill but before the first save.
        long saved = DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "Finance_new");
        save(activity);

        // The load replaces a spread that is already filled; the second save checks that the
        // spread still counts as filled.
        loadFirstSaved(activity);
        save(activity);
        // Two more rows mean both saves were written, the one after the load included.
        assertEquals(saved + 2, DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "Finance_new"));
        RunesArray.fastPick = false;
    }
}
