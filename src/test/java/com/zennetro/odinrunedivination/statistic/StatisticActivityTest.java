package com.zennetro.odinrunedivination.statistic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.DescriptionActivity;
import com.zennetro.odinrunedivination.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Statistics: today's drawn runes are counted, and the most frequent one opens its meaning. */
@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    @Test
    public void countsTodaysRunesAndOpensTheMostFrequent() throws Exception {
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
            assertEquals(3, new StatsRepository().getUprightAppear(0, System.currentTimeMillis() + 1000));
        } finally {
            Locale.setDefault(before);
        }
    }
}
