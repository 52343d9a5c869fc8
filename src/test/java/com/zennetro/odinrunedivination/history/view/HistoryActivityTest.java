/*
 * Opens the history screen through HistoryActivityContract under Robolectric and checks its flows
 * against the shared database. A fresh one-rune reading loads back as the contract's result. An
 * older row is refused with a premium message and can be deleted. In a time zone behind UTC,
 * picking today in the date filter keeps today's reading, and clear leaves the list empty under
 * any filter. The last test draws three- and five-rune spreads and compares each place's rune with
 * the image at the same place in the history row. Helpers open the screen and wait for its list,
 * tap rows and dialog entries, and search the date picker for a day cell.
 */
package com.zennetro.odinrunedivination.history.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.history.contracts.HistoryActivityContract;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;
import com.zennetro.odinrunedivination.spreads.FiveRunesActivity;
import com.zennetro.odinrunedivination.spreads.ThreeRunesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import zennetro.tarotdivinations.utils.SpreadTypes;

/** History: one-rune readings load back through the contract, the premium lock, delete, the date filter and clear; rows show runes in their spread's places. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Rows written through db before the screen opens are the ones the screen is expected to list.
     */
    private final SQLiteMain db = SQLiteMain.getINSTANCE(context);
    /**
     * createIntent builds the start intent for a spread type, and parseResult turns the finished
     * screen's result back into a LoadSpreadItem.
     */
    private final HistoryActivityContract contract = new HistoryActivityContract();

    private HistoryActivity open() throws InterruptedException {
        return open(SpreadTypes.ONE);
    }

    private HistoryActivity open(SpreadTypes type) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the list and its loading
        // are under way before the loop below.
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class,
                contract.createIntent(context, type)).setup();
        RecyclerView list = c.get().findViewById(R.id.hRecycler);
        // Rows load in the background. The loop polls up to 100 times, about five seconds, until
        // an adapter exists and holds a row. It returns even if the list is still empty and leaves
        // that to the caller's asserts.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return c.get();
    }

    /** Taps the first row, then the tap dialog's entry (0 load, 1 delete). */
    private void tapFirst(HistoryActivity activity, int which) {
        RecyclerView list = activity.findViewById(R.id.hRecycler);
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog tap = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the dialog's list entry at position which. The idle then runs what that choice
        // posted to the main looper.
        tap.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recentReadingLoadsBack() throws Exception {
        // Saved just before the screen opens, so it is the one recent row the list is expected to
        // show.
        db.saveOneRuneCached("img7");
        HistoryActivity activity = open();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.hRecycler)).getAdapter().getItemCount());

        tapFirst(activity, 0);
        // Loading finishes the screen with a result, which parseResult turns back into the saved
        // rune list.
        assertTrue(activity.isFinishing());
        LoadSpreadItem item = contract.parseResult(shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        assertEquals(Collections.singletonList("img7"), item.getData());
    }

    @Test
    public void olderReadingIsPremiumOnlyAndCanBeDeleted() throws Exception {
        ContentValues old = new ContentValues();
        // Written straight into the table with an old date and time in Names, so the screen lists
        // it as an older reading.
        old.put("Names", "01.01.2020 10:00");
        old.put("Rune", "img3");
        db.getWritableDatabase().insert("OneRune_cache", null, old);
        HistoryActivity activity = open();

        tapFirst(activity, 0);
        // Tapping load on an old row keeps the screen open and sets no OK result. The screen shows
        // the premium message instead.
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.loading_history_premium_message), message.getText().toString());

        // Closes the premium message before the same row is tapped again for delete.
        ShadowDialog.getLatestDialog().dismiss();
        tapFirst(activity, 1);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.hRecycler)).getAdapter();
        // The delete runs off the main thread, so this polls for up to about five seconds until
        // the adapter empties.
        for (int i = 0; i < 100 && adapter.getItemCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both the table and the adapter must be empty, which shows the delete reached the
        // database and not only the list.
        assertTrue(db.getOneSavedSpreadsCached().isEmpty());
        assertEquals(0, adapter.getItemCount());
        // A deleted reading stays gone when every reading is shown again.
        filter(activity, 0);
        assertEquals(0, adapter.getItemCount());
    }

    /** Opens the filter dialog and picks its entry (0 all, 1 yesterday, 2 a date). */
    private void filter(HistoryActivity activity, int which) {
        // Opens the filter list dialog. The chosen entry's index is passed as both position and
        // id.
        activity.findViewById(R.id.hHistoryFilterButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todayPickedBehindUtcShowsTodaysReadingsAndClearedOnesStayGone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // New York is behind UTC, so its local date and the picker's UTC date can differ; the
        // finally block restores the old default.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            db.saveOneRuneCached("img4");
            HistoryActivity activity = open();
            RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.hRecycler)).getAdapter();
            // Only the reading saved just now is expected, so filtering by today must keep this
            // count.
            int all = adapter.getItemCount();

            // Today is tapped in the picker's month, then confirmed.
            filter(activity, 2);
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // The date picker is taken as the last fragment added, and its dialog's decor view is
            // the root searched for day cells.
            View picker = ((DialogFragment) fragments.get(fragments.size() - 1)).requireDialog().getWindow().getDecorView();
            // todayInUtcMilliseconds is today's date at UTC midnight, the form the picker's day
            // cells hold as adapter items.
            assertTrue(tapDay(picker, MaterialDatePicker.todayInUtcMilliseconds()));
            picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(all, adapter.getItemCount());

            // Cleared readings come back under no filter.
            activity.findViewById(R.id.hFilterButton).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the clear that confirming the dialog's positive button posted.
            shadowOf(Looper.getMainLooper()).idle();
            filter(activity, 0);
            // After clear, showing every reading again lists none.
            assertEquals(0, adapter.getItemCount());
            // Waits up to about five seconds for the background clear to empty the table before
            // the test ends.
            for (int i = 0; i < 100 && !db.getOneSavedSpreadsCached().isEmpty(); i++) Thread.sleep(50);
        } finally {
            // TimeZone.setDefault is global to the JVM, so the old zone is put back even when an
            // assert fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Taps the day cell whose date is day (UTC midnight) in the month grids under root. */
    private static boolean tapDay(View root, long day) {
        // Each month is a GridView whose adapter items are day values. They are compared with day
        // boxed as a Long, so an item of another type never matches.
        if (root instanceof GridView) {
            GridView grid = (GridView) root;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (Long.valueOf(day).equals(grid.getAdapter().getItem(i))) {
                    // Child views exist only for visible positions, so the child index is the
                    // adapter position minus the first visible one.
                    grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Searches depth first and stops at the first grid that holds the day.
                if (tapDay(((ViewGroup) root).getChildAt(i), day)) return true;
            }
        }
        // Returns false when no month under root shows the day, which makes the assertTrue in the
        // test fail.
        return false;
    }

    @Test
    public void threeAndFiveRuneRowsShowEachRuneWhereTheSpreadShowsIt() throws Exception {
        // Entries at the same index in places and rowPlaces name one position of the spread: first
        // its view on the spread screen, then its view in the history row.
        checkRow(ThreeRunesActivity.class, SpreadTypes.THREE,
                new int[]{R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight},
                new int[]{R.id.h_three_center, R.id.h_three_left, R.id.h_three_right});
        checkRow(FiveRunesActivity.class, SpreadTypes.FIVE,
                new int[]{R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight, R.id.ImageRuneBottom, R.id.imageRuneFive},
                new int[]{R.id.h_five_center, R.id.h_five_left, R.id.h_five_right, R.id.h_five_bottom, R.id.h_five_top});
    }

    /** Draws the spread by tapping each place, then compares each place with its History row. */
    private void checkRow(Class<? extends Activity> spread, SpreadTypes type, int[] places, int[] rowPlaces) throws Exception {
        Activity drawn = Robolectric.buildActivity(spread, new Intent(context, spread)).setup().get();
        // Each tap draws a rune into that place and tags the view with the rune's drawable name.
        // The drawn spread is then expected as the first history row of its type.
        for (int id : places) drawn.findViewById(id).performClick();
        RecyclerView list = open(type).findViewById(R.id.hRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        for (int i = 0; i < places.length; i++) {
            String rune = (String) drawn.findViewById(places[i]).getTag();
            // Turns the tag's name into a drawable id, e.g. a tag of "img7" gives the id of
            // R.drawable.img7.
            int expected = context.getResources().getIdentifier(rune, "drawable", context.getPackageName());
            // getCreatedFromResId reports which resource the row's image was loaded from; the rune
            // name serves as the failure message.
            assertEquals(rune, expected,
                    shadowOf(((ImageView) row.findViewById(rowPlaces[i])).getDrawable()).getCreatedFromResId());
        }
    }
}
