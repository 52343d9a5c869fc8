/*
 * Drives the chakra spread through taps alone: the screen is opened with an explicit intent, all
 * seven slots are clicked in turn, and the test then checks three things. The main button must
 * switch to the flow label, the flow button must show, and the Chakras_cache table must hold a
 * single row. A further tap on a slot that is already filled must start the flow screen, with that
 * slot's index in the "position" extra.
 */
package com.zennetro.odinrunedivination.spreads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.app.AppMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chakras row opens this spread; tapping the seven empty slots draws it, and a rune then opens the flow. */
@RunWith(RobolectricTestRunner.class)
public class ChakrasSpreadTest {

    @Test
    public void tappingEverySlotFillsTheSpreadOnce() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChakrasSpread.class);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // slot views exist and accept clicks before the first tap.
        ChakrasSpread activity = Robolectric.buildActivity(ChakrasSpread.class, intent).setup().get();
        int[] slots = {R.id.upperCenter, R.id.centerLeft, R.id.centerRight, R.id.bottomLeft,
                R.id.bottomCenter, R.id.bottomRight, R.id.bottomLast};
        // The first tap on each empty slot draws a rune into it; the seven ids cover every slot,
        // so the spread is full after the loop.
        for (int id : slots) activity.findViewById(id).performClick();

        Button main = activity.findViewById(R.id.buttonMain);
        assertEquals(activity.getString(R.string.description_flow), main.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonDescriptionFlow).getVisibility());
        // A count of one after seven taps shows the whole drawing is cached as one entry, not one
        // row per slot.
        assertEquals(1, DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "Chakras_cache"));

        // With every slot filled, a tap opens the flow instead of drawing; shadowOf records the
        // started intent without launching it.
        activity.findViewById(R.id.upperCenter).performClick();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zennetro.odinrunedivination.flow.FlowDescActivity", flow.getComponent().getClassName());
        // upperCenter is the crown chakra, the last of the seven flow positions.
        assertEquals(6, flow.getIntExtra("position", -1));
    }
}
