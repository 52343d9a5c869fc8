/*
 * Checks RuneOfDayHelper's daily draw against its saved state. A first draw gives five distinct
 * runes and five cached entries, and a second draw on the same day changes neither. After the
 * saved last-draw date is moved back a day and the love rune is removed, a draw gives four
 * different runes and adds them to the cache.
 */
package com.zennetro.odinrunedivination.runeofday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.app.AppMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/** Today's runes: drawn once a day, kept within it, drawn anew on the next. */
@RunWith(RobolectricTestRunner.class)
public class RuneOfDayHelperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Reads the saved runes as their image numbers, in stored order.
     */
    private List<Integer> runes(RuneOfDayHelper helper) {
        List<Integer> result = new ArrayList<>();
        for (SavedDayRuneModel model : helper.getAllSavedDayRunes(context)) result.add(model.getRuneImgInt());
        return result;
    }

    @Before
    public void setUp() {
        TestWork.init(context);
    }

    @Test
    public void runesStayTheSameWithinADayAndChangeOnTheNext() {
        RuneOfDayHelper helper = new RuneOfDayHelper(context);
        helper.generateNewRunesIfNeededSync(context);
        List<Integer> today = runes(helper);
        assertEquals(5, today.size());
        assertEquals(5, new HashSet<>(today).size());
        assertEquals(5, AppMain.db.getDayRunesFromCache().size());

        helper.generateNewRunesIfNeededSync(context);
        // A new helper reads the same five runes, so the draw is kept outside the helper object.
        assertEquals(today, runes(new RuneOfDayHelper(context)));
        assertEquals(5, AppMain.db.getDayRunesFromCache().size());

        // The last draw was yesterday; the love rune was removed and stays removed.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday's day of month and month are written as the last draw, so the next call sees a
        // new day.
        context.getSharedPreferences("day_prefs", Context.MODE_PRIVATE).edit()
                .putInt("rune_last_update_day", yesterday.get(Calendar.DAY_OF_MONTH))
                .putInt("rune_last_update_month", yesterday.get(Calendar.MONTH)).commit();
        helper.removeLoveRune();
        helper.generateNewRunesIfNeededSync(context);
        List<Integer> next = runes(helper);
        assertEquals(4, next.size());
        today.remove(RuneOfDayHelper.LOVE_RUNE);
        assertNotEquals(today, next);
        // Five entries from the first day plus four from this draw make nine, so the cache keeps
        // earlier days' runes.
        assertEquals(9, AppMain.db.getDayRunesFromCache().size());
    }
}
