/*
 * Walks the saved-readings flow across three activities, chaining them through the intents each
 * one starts. ReadingsActivity starts the spread editor, where the test places one rune spot and
 * checks that saving is refused while the spot is empty. It then picks a rune for the spot through
 * two dialogs, saves, and opens the new row in ShowSpreadActivity. Afterwards it swaps the list's
 * data for a reading without a preview and checks that the recycled row shows none. setUp clears
 * saved readings first so the list starts empty.
 */
package com.zennetro.odinrunedivination.readings;

import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.deleteSaved;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.dialogWith;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.dropPlace;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.findView;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.nextStarted;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.spread;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.start;
import static com.zennetro.odinrunedivination.myspreads.MySpreadsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity;
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Saved readings: one is laid out with its rune chosen, saved, then opened again; a recycled row keeps no other preview. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Without this, readings left by another test would make the row count below differ from
        // one.
        deleteSaved();
    }

    @Test
    public void createAReadingThenOpenIt() throws Exception {
        ReadingsActivity readings = start(new Intent(context, ReadingsActivity.class));
        RecyclerView list = readings.findViewById(R.id.msMainRecycler);
        readings.findViewById(R.id.msCreateSpread).performClick();
        CreateSpreadActivity editor = start(nextStarted(readings));
        // This adds one place to the editor's layout at 120, 120, and the place has no rune yet.
        dropPlace(editor, 120f, 120f);

        // a reading is saved only when every place has its rune
        shadowOf(editor).clickMenuItem(R.id.create_action_save);
        assertEquals(context.getString(R.string.error_set_all_runes), ShadowToast.getTextOfLatestToast());

        View place = editor.getB().msCreateContainer.getChildAt(0);
        place.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        RecyclerView runes = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // Idling lets the grid lay out its rows, so the view holder at position 4 exists.
        shadowOf(Looper.getMainLooper()).idle();
        runes.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Grid position 4 is stored on the place as rune 5.
        assertEquals(5, place.getTag(R.id.tagRune));

        shadowOf(editor).clickMenuItem(R.id.create_action_save);
        dialogWith(R.id.msSaveSpreadButton).findViewById(R.id.msSaveSpreadButton).performClick();
        // The test waits until the list holds its single row before tapping it.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShowSpreadActivity show = start(nextStarted(readings));
        // The rune chosen as 5 is shown in the reading as the view tagged img5.
        assertEquals("img5", ((FrameLayout) show.findViewById(R.id.msShowContainer)).getChildAt(0).getTag());
        assertEquals(View.INVISIBLE, show.findViewById(R.id.msShowButton).getVisibility());

        // A row rebound to a reading without a preview drops the preview it showed.
        waitFor(() -> preview(list).getDrawable() != null);
        ((ReadingsActivity.ReadingsAdapter) list.getAdapter()).swapData(Collections.singletonList(spread("No preview", null)));
        // About half a second of idling and sleeping gives any load still running for the old
        // reading time to post its result, and that result must not appear on the rebound row.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(preview(list).getDrawable());
    }

    /**
     * Returns the preview image of the row at adapter position 0.
     */
    private static ImageView preview(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msItemPreview);
    }
}
