/*
 * Opens the rune pick dialog over three slots, one already tagged, and clicks the grid's first
 * three runes. The test expects each pick to go into the next untagged slot, the tagged slot to
 * keep its tag, the all-picked listener to fire once both empty slots are full, and the third
 * click to be ignored.
 */
package com.zennetro.odinrunedivination.pickrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The pouch fills only the empty slots, one per pick, and takes no more picks than there are slots. */
@RunWith(RobolectricTestRunner.class)
public class PocketDialogTest {

    @Test
    public void thePouchStopsAtTheEmptySlots() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ImageView filled = new ImageView(activity);
        filled.setTag("img5");
        ImageView first = new ImageView(activity);
        ImageView second = new ImageView(activity);
        // This is a one-element array, so the listener lambda can count its calls through a local
        // variable it cannot reassign.
        int[] allPicked = {0};
        RunesArray deck = new RunesArray(activity);
        new PocketDialog(activity, deck, new ImageView[]{filled, first, second}, new String[]{"a", "b", "c"})
                .attachOnAllPickedListener(() -> { allPicked[0]++; return null; })
                .show();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.pickDialogRV);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt would return null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        grid.getChildAt(0).performClick();
        assertNotNull(first.getTag());
        assertNull(second.getTag());
        grid.getChildAt(1).performClick();
        // No empty slot is left for this third pick, so it must be ignored and the listener count
        // below must stay at one.
        grid.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("img5", filled.getTag());
        assertNotNull(second.getTag());
        assertEquals(1, allPicked[0]);
        // 39 - 2 - 2 gives 35, and the delta of 2 accepts any deck size from 33 to 37.
        assertEquals(39 - 2 - 2, deck.size(), 2);
    }
}
