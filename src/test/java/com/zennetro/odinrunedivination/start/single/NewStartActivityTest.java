/*
 * Launches the app through the package manager's launcher intent for this package and drives
 * NewStartActivity. The bottom navigation selects each of five pages, and the ViewPager2 position,
 * toolbar title and page fragment must follow; back returns to the first page. The tests also
 * cover the dark theme set from settings on this and the next launch, each reading row's target
 * screen, and the notification extra that opens the daily page. ActivityScenario.onActivity runs
 * each block on the main thread, and settle() between steps lets posted and background work
 * finish.
 */
package com.zennetro.odinrunedivination.start.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RelationshipSpreadActivity;
import com.zennetro.odinrunedivination.karmaspread.KarmaSpreadActivity;
import com.zennetro.odinrunedivination.myspreads.main.old.MySpreadsActivity;
import com.zennetro.odinrunedivination.readings.ReadingsActivity;
import com.zennetro.odinrunedivination.runeofday.RuneOfDayActivity;
import com.zennetro.odinrunedivination.spreads.ChakrasSpread;
import com.zennetro.odinrunedivination.spreads.FeelingsSpread;
import com.zennetro.odinrunedivination.spreads.FiveRunesActivity;
import com.zennetro.odinrunedivination.spreads.FourRunesActivity;
import com.zennetro.odinrunedivination.spreads.MainActivity;
import com.zennetro.odinrunedivination.spreads.ThreeRunesActivity;
import com.zennetro.odinrunedivination.spreads.freestyle.NewFreestyleActivity;
import com.zennetro.odinrunedivination.spreads.moneyspread.FinanceActivity;
import com.zennetro.odinrunedivination.spreads.personspread.PersonSpreadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app started from its launcher intent: the five pages, their titles and their content, the dark theme. */
@RunWith(RobolectricTestRunner.class)
public class NewStartActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Twenty rounds of draining the main looper and sleeping 50 ms give about one second of wall
     * time for work that posts back from other threads.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private Intent launcher() {
        // Only the manifest's launcher entry decides which activity this intent opens; the
        // scenarios here expect NewStartActivity.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void eachPageShowsItsContentAndTitle() throws Exception {
        // pages, titles and pager positions run in parallel: pages[i] must show position i with
        // titles[i] as the toolbar title.
        int[] pages = {R.id.nsMenuReading, R.id.nsMenuDaily, R.id.nsMenuLearn, R.id.nsMenuAI, R.id.nsMenuSettings};
        int[] titles = {R.string.app_name, R.string.runeofday_activity_title, R.string.learn_runes,
                R.string.ai_title, R.string.nav_settings};
        try (ActivityScenario<NewStartActivity> app = ActivityScenario.launch(launcher())) {
            settle();
            for (int i = 0; i < pages.length; i++) {
                // Copied into locals because the lambdas below can only capture effectively final
                // values.
                int page = pages[i], position = i, title = titles[i];
                app.onActivity(a -> ((BottomNavigationView) a.findViewById(R.id.newStartNavigationBar)).setSelectedItemId(page));
                settle();
                app.onActivity(a -> {
                    assertEquals(position, ((ViewPager2) a.findViewById(R.id.newStartViewPager)).getCurrentItem());
                    assertEquals(a.getString(title), String.valueOf(((MaterialToolbar) a.findViewById(R.id.toolbar)).getTitle()));
                    // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by
                    // its item position.
                    Fragment fragment = a.getSupportFragmentManager().findFragmentByTag("f" + position);
                    assertNotNull(fragment);
                    // isShown is true only if the view and all its ancestors are visible, so a
                    // page left in the background would fail it.
                    assertTrue(fragment.getView().isShown());
                });
            }
            // Back is pressed while the settings page is open; the check below expects page 0
            // rather than a finished activity.
            app.onActivity(a -> a.onBackPressed());
            settle();
            app.onActivity(a -> {
                assertEquals(0, ((ViewPager2) a.findViewById(R.id.newStartViewPager)).getCurrentItem());
                RecyclerView rows = a.findViewById(R.id.newStartReadingTabRecycler);
                // Fifteen rows in the reading list; the row test below clicks through the first
                // fourteen.
                assertEquals(15, rows.getAdapter().getItemCount());
            });
        }
    }

    @Test
    public void darkThemeFromSettingsShowsTheStartScreenAgainAndOnTheNextStart() throws Exception {
        try (ActivityScenario<NewStartActivity> app = ActivityScenario.launch(launcher())) {
            settle();
            app.onActivity(a -> ((BottomNavigationView) a.findViewById(R.id.newStartNavigationBar)).setSelectedItemId(R.id.nsMenuSettings));
            settle();
            // Forcing the dark theme can recreate the activity, so the check below runs after
            // settling.
            app.onActivity(a -> a.findViewById(R.id.settingsForceDarkTheme).performClick());
            settle();
            app.onActivity(a -> assertTrue(a.findViewById(R.id.newStartViewPager).isShown()));
        }
        // A new launch reads the night mode as it stands after the first run.
        try (ActivityScenario<NewStartActivity> app = ActivityScenario.launch(launcher())) {
            settle();
            app.onActivity(a -> {
                assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
                assertTrue(a.findViewById(R.id.newStartReadingTabRecycler).isShown());
            });
        } finally {
            // The default night mode is static, so it is reset in finally to keep later tests in
            // the same process on the system setting.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void eachReadingRowOpensItsScreen() throws Exception {
        // Listed in adapter order: screens[i] is the screen opened by the row at position i.
        Class<?>[] screens = {RuneOfDayActivity.class, MainActivity.class, ThreeRunesActivity.class,
                FourRunesActivity.class, FiveRunesActivity.class, ChakrasSpread.class,
                RelationshipSpreadActivity.class, PersonSpreadActivity.class, KarmaSpreadActivity.class,
                FinanceActivity.class, FeelingsSpread.class, NewFreestyleActivity.class,
                MySpreadsActivity.class, ReadingsActivity.class};
        try (ActivityScenario<NewStartActivity> app = ActivityScenario.launch(launcher())) {
            settle();
            app.onActivity(a -> {
                RecyclerView rows = a.findViewById(R.id.newStartReadingTabRecycler);
                for (int i = 0; i < screens.length; i++) {
                    // The row is scrolled into range and the list laid out at an exact 1080 by
                    // 4000 size, so a holder for position i exists before the click.
                    rows.scrollToPosition(i);
                    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                    rows.layout(0, 0, 1080, 4000);
                    rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                    // getNextStartedActivity removes the intent it returns, so each round sees
                    // only the start caused by its own click.
                    assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                }
            });
        }
    }

    @Test
    public void notificationOpensTheDailyPage() throws Exception {
        // The notification comes once the app has run and copied its meanings.
        try (ActivityScenario<NewStartActivity> first = ActivityScenario.launch(launcher())) {
            // The first launch is closed straight away; it only has to run once before the
            // notification launch.
            settle();
        }
        // With FROM_NOTIFY set, the start screen must open at pager position 1, the daily page in
        // the order of the pages test.
        try (ActivityScenario<NewStartActivity> app = ActivityScenario.launch(launcher().putExtra("FROM_NOTIFY", true))) {
            settle();
            app.onActivity(a -> assertEquals(1, ((ViewPager2) a.findViewById(R.id.newStartViewPager)).getCurrentItem()));
        }
    }
}
