/*
 * Checks the feelings spread in fast-pick mode. A single click on the main button fills every
 * slot, sets the tip to the "see description" text and writes one row to FeelsRunesActivity_cache.
 * Confirming the clear dialog must then leave the slots without tags and hide the flow button.
 * RunesArray.fastPick is a static flag, so it is switched on before the activity is built and
 * switched off again at the end.
 */
package com.zennetro.odinrunedivination.spreads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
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

/** The feelings row opens this spread: a fast pick fills and caches it, the clear dialog empties it. */
@RunWith(RobolectricTestRunner.class)
public class FeelingsSpreadTest {

    @Test
    public void fastPickThenClear() {
        // The flag is static and read by the spread, so it has to be set before the click that
        // draws.
        RunesArray.fastPick = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeelingsSpread.class);
        FeelingsSpread activity = Robolectric.buildActivity(FeelingsSpread.class, intent).setup().get();

        // Under fast pick, this one click fills the whole spread; that fill changes the tip and
        // produces the cache row counted below.
        activity.findViewById(R.id.feelsMainButton).performClick();
        assertEquals(activity.getString(R.string.see_desc), ((android.widget.TextView) activity.findViewById(R.id.feelsTip)).getText().toString());
        assertEquals(1, DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "FeelsRunesActivity_cache"));

        activity.findViewById(R.id.feelsFlowButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The clear runs after the dialog click, so the main looper is drained before the views
        // are checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // A cleared slot has no tag, because the tag holds the drawn rune's name.
        assertNull(((ImageView) activity.findViewById(R.id.feelLeftTop)).getTag());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.feelsFlowButton).getVisibility());
        // Reset so that later tests in the same run draw one slot at a time.
        RunesArray.fastPick = false;
    }
}
