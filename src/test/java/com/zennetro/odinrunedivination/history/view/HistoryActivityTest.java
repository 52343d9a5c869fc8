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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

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

import zennetro.tarotdivinations.utils.SpreadTypes;

/** History: one-rune readings load back through the contract, the premium lock, delete; rows show runes in their spread's places. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final SQLiteMain db = SQLiteMain.getINSTANCE(context);
    private final HistoryActivityContract contract = new HistoryActivityContract();

    private HistoryActivity open() throws InterruptedException {
        return open(SpreadTypes.ONE);
    }

    private HistoryActivity open(SpreadTypes type) throws InterruptedException {
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class,
                contract.createIntent(context, type)).setup();
        RecyclerView list = c.get().findViewById(R.id.hRecycler);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return c.get();
    }

    /** Taps the first row, then the tap dialog's entry (0 load, 1 delete). */
    private void tapFirst(HistoryActivity activity, int which) {
        RecyclerView list = activity.findViewById(R.id.hRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog tap = (AlertDialog) ShadowDialog.getLatestDialog();
        tap.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recentReadingLoadsBack() throws Exception {
        db.saveOneRuneCached("img7");
        HistoryActivity activity = open();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.hRecycler)).getAdapter().getItemCount());

        tapFirst(activity, 0);
        assertTrue(activity.isFinishing());
        LoadSpreadItem item = contract.parseResult(shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        assertEquals(Collections.singletonList("img7"), item.getData());
    }

    @Test
    public void olderReadingIsPremiumOnlyAndCanBeDeleted() throws Exception {
        ContentValues old = new ContentValues();
        old.put("Names", "01.01.2020 10:00");
        old.put("Rune", "img3");
        db.getWritableDatabase().insert("OneRune_cache", null, old);
        HistoryActivity activity = open();

        tapFirst(activity, 0);
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.loading_history_premium_message), message.getText().toString());

        ShadowDialog.getLatestDialog().dismiss();
        tapFirst(activity, 1);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.hRecycler)).getAdapter();
        for (int i = 0; i < 100 && adapter.getItemCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(db.getOneSavedSpreadsCached().isEmpty());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void threeAndFiveRuneRowsShowEachRuneWhereTheSpreadShowsIt() throws Exception {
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
        for (int id : places) drawn.findViewById(id).performClick();
        RecyclerView list = open(type).findViewById(R.id.hRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        for (int i = 0; i < places.length; i++) {
            String rune = (String) drawn.findViewById(places[i]).getTag();
            int expected = context.getResources().getIdentifier(rune, "drawable", context.getPackageName());
            assertEquals(rune, expected,
                    shadowOf(((ImageView) row.findViewById(rowPlaces[i])).getDrawable()).getCreatedFromResId());
        }
    }
}
