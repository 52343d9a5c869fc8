package com.zennetro.odinrunedivination.history.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.history.contracts.HistoryActivityContract;
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import zennetro.tarotdivinations.utils.SpreadTypes;

/** History of one-rune readings: load back through the contract, the premium lock, delete. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final SQLiteMain db = SQLiteMain.getINSTANCE(context);
    private final HistoryActivityContract contract = new HistoryActivityContract();

    private HistoryActivity open() throws InterruptedException {
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class,
                contract.createIntent(context, SpreadTypes.ONE)).setup();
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
}
