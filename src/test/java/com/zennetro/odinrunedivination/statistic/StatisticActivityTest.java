/*
 * Saves four draws through StatsRepository and checks what StatisticActivity makes of them. The
 * checks cover upright, reversed and per-aett counts, the click on the most frequent upright rune,
 * a count taken under a locale with its own digits, the lifetime chart's per-date bars, and a
 * one-day range picked in a zone behind UTC. Results arrive after setup, so the test polls the
 * views or the view model's LiveData between settle() calls rather than reading once. Locale and
 * time zone defaults are process-wide and are restored in finally blocks.
 */
package com.zennetro.odinrunedivination.statistic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.app.AppMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Statistics: today's drawn runes are counted, the most frequent one opens its meaning, and the chart keeps each date apart. */
@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Twenty rounds of draining the main looper with a 30 ms pause take about 600 ms per call. The
     * polling loops below allow up to ten calls, about 6 s.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    @Test
    public void countsTodaysRunesAndOpensTheMostFrequent() throws Exception {
        // Three of the four saves must count as upright and one as reversed. The two img5 saves
        // make that rune the most frequent.
        for (String rune : new String[] {"img5", "img5", "img3", "img30"}) StatsRepository.Companion.saveForStats(rune);
        settle();
        StatisticActivity activity = Robolectric.buildActivity(StatisticActivity.class,
                new Intent(context, StatisticActivity.class)).setup().get();
        TextView upright = activity.findViewById(R.id.statsCountUpright);
        for (int i = 0; i < 10 && !"3".contentEquals(upright.getText()); i++) settle();
        assertEquals("3", ((TextView) activity.findViewById(R.id.statsCountUpright)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.statsCountReversed)).getText().toString());
        // Freyja's aett holds 3 and 5, Tyr's holds 30.
        assertEquals("3", ((TextView) activity.findViewById(R.id.statsCountFreyja)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.statsCountTyr)).getText().toString());

        activity.findViewById(R.id.statsMostUprightRune).performClick();
        Intent meaning = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), meaning.getComponent().getClassName());

        // The same count in a language that writes numbers with its own digits.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            // The repository count is compared as a number over the whole range from 0 to one
            // second after now, so it must not depend on how the default locale writes digits.
            assertEquals(3, new StatsRepository().getUprightAppear(0, System.currentTimeMillis() + 1000));
        } finally {
            Locale.setDefault(before);
        }

        // The lifetime chart gives today and the same date a year ago a bar each, labelled with its date.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        ContentValues row = new ContentValues();
        row.put("runeInt", 7);
        row.put("date", yearAgo.getTimeInMillis());
        // A draw is written straight into the statistic table with a date one year back, so the
        // lifetime data spans two dates.
        AppMain.db.getWritableDatabase().insert("statistic", null, row);
        activity.getViewModel().loadDataForLifetime();
        // Polls until the first data set of the count LiveData holds two entries, one per date.
        for (int i = 0; i < 10 && activity.getViewModel().getCountURData().getValue().get(0).getEntries().size() < 2; i++) settle();
        List<BarEntry> bars = activity.getViewModel().getCountURData().getValue().get(0).getEntries();
        assertEquals(2, bars.size());
        BarChart chart = activity.findViewById(R.id.statsReversedCountChart);
        String format = Locale.getDefault().equals(Locale.US) ? "MM.dd" : "dd.MM";
        assertEquals(new SimpleDateFormat(format, Locale.getDefault()).format(yearAgo.getTime()),
                chart.getXAxis().getValueFormatter().getFormattedValue(Math.round(Math.min(bars.get(0).getX(), bars.get(1).getX()))));

        // Today picked as a range behind UTC (the picker gives UTC midnights) counts today's runes.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            long today = MaterialDatePicker.todayInUtcMilliseconds();
            // In New York, UTC midnight of today is the previous local evening. The range from
            // that value to itself must still count the three upright draws saved earlier today.
            activity.getViewModel().loadDataForTimeRange(today, today);
            for (int i = 0; i < 10 && !"3".contentEquals(upright.getText()); i++) settle();
            assertEquals("3", upright.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
