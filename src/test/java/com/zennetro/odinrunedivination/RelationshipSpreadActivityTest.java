/*
 * Drives the relationship spread end to end: it builds the activity, taps the main button, finds
 * the PickDialog among the activity's fragments and taps ten grid cells one at a time. It then
 * checks four outcomes: every slot is tagged, the main button reads "clear", the description
 * button is visible, and one row exists in the cache table.
 */
package com.zennetro.odinrunedivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.pickrune.PickDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The relationship row opens this spread; the main button opens the pick dialog, where ten picked
 * runes fill the ten slots in reading order.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationshipSpreadActivityTest {

    @Test
    public void pickingTenRunesFillsTheSpread() {
        RunesArray.fastPick = false;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RelationshipSpreadActivity.class);
        // setup() runs create, start and resume, so the views exist before they are looked up.
        RelationshipSpreadActivity activity = Robolectric.buildActivity(RelationshipSpreadActivity.class, intent).setup().get();
        Button main = activity.findViewById(R.id.buttonMain);
        main.performClick();
        // Runs pending main-looper work so the dialog's fragment transaction commits and its view
        // exists.
        shadowOf(Looper.getMainLooper()).idle();

        // get() throws if no PickDialog was added, which fails the test at this point.
        PickDialog dialog = (PickDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PickDialog).findFirst().get();
        RecyclerView grid = dialog.requireView().findViewById(R.id.pickDialogRV);
        for (int i = 0; i < 10; i++) {
            // Without a real layout pass the RecyclerView has no children, so it is measured and
            // laid out at 1080 by 1920 before each click, making child i available.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            // Children 0 to 9 are clicked in turn, so ten different cells are picked; this needs
            // at least ten cells to fit in the laid-out area.
            grid.getChildAt(i).performClick();
            // Advancing the looper clock by one second lets delayed work posted by the pick run
            // before the next pick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        for (ImageView slot : activity.imageViews) assertNotNull(slot.getTag());
        assertEquals(activity.getString(R.string.clear), main.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonDescriptionFlow).getVisibility());
        // Ten picks completing one spread produce exactly one cached reading.
        assertEquals(1, DatabaseUtils.queryNumEntries(AppMain.db.getReadableDatabase(), "Relationship_cache"));
    }
}
