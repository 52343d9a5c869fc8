/*
 * Draws today's runes through RuneOfDayHelper, then opens RuneOfDayActivity and checks its
 * ViewPager. The page given by the extraPosition extra must be selected, each of the first five
 * pages must name the rune saved at the same index, and the last page must be the rune-creating
 * fragment. The second test removes one rune through the helper's shared instance and checks that
 * each remaining page's fragment carries the same day name as its tab title. Both tests start
 * WorkManager first.
 */
package com.zennetro.odinrunedivination.runeofday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.utils.RunesDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rune-of-the-day screen: a page for each of today's runes, then the page that creates one. */
@RunWith(RobolectricTestRunner.class)
public class RuneOfDayActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theRuneOfDayScreenPagesThroughTodaysRunes() {
        TestWork.init(context);
        RuneOfDayHelper helper = new RuneOfDayHelper(context);
        // The runes are drawn synchronously, so the list read on the next lines is already
        // complete.
        helper.generateNewRunesIfNeededSync(context);
        List<Integer> today = new ArrayList<>();
        for (SavedDayRuneModel model : helper.getAllSavedDayRunes(context)) today.add(model.getRuneImgInt());
        RuneOfDayActivity screen = Robolectric.buildActivity(RuneOfDayActivity.class,
                new Intent(context, RuneOfDayActivity.class).putExtra("extraPosition", 2)).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // Today's five runes, then the page that creates a day rune of the user's own.
        assertEquals(6, screen.getAdapter().getCount());
        for (int page = 0; page < 5; page++) {
            // Passing false skips the scroll animation, and idling then lets the page's fragment
            // create its view.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // instantiateItem returns the fragment for that page, and its view holds the name that
            // is shown.
            View shown = ((Fragment) screen.getAdapter().instantiateItem(pager, page)).getView();
            assertEquals(RunesDataHelper.INSTANCE.getDescAndNameFor(context, today.get(page))
                            .get(RunesDataHelper.HASH_RUNE_NAME),
                    ((TextView) shown.findViewById(R.id.nameOfRune)).getText().toString());
        }
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getAdapter().instantiateItem(pager, 5) instanceof CreateRuneOfDay);
    }

    @Test
    public void eachPageKeepsItsDayNameOnceARuneIsRemoved() {
        TestWork.init(context);
        // The helper the screen's pages use, as the delete button does.
        RuneOfDayHelper helper = RuneOfDayHelper.Companion.getInstance(context);
        helper.generateNewRunesIfNeededSync(context);
        helper.removeMoneyRune();
        RuneOfDayActivity screen = Robolectric.buildActivity(RuneOfDayActivity.class,
                new Intent(context, RuneOfDayActivity.class)).setup().get();
        // Four runes remain after the removal, plus the create page.
        assertEquals(5, screen.getAdapter().getCount());
        // The name a page shares is the one on its tab.
        for (int page = 0; page < 4; page++) {
            // Only the four rune pages are checked, because page 4 is the create page.
            assertEquals(screen.getAdapter().getPageTitle(page),
                    screen.getAdapter().getItem(page).getArguments().getString("DAY_NAME"));
        }
    }
}
