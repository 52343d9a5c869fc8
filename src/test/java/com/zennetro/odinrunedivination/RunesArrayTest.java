/*
 * Each test builds a fresh deck from the application context and checks its size and contents.
 * Rune names are "img" plus a number. Settings are written through SharedHelper before a deck is
 * built, because the deck reads them at construction.
 */
package com.zennetro.odinrunedivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.utils.SharedHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The draw rules of the rune deck, with the settings the app reads them from. */
@RunWith(RobolectricTestRunner.class)
public class RunesArrayTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void drawingARuneTakesOutItsReversedPartner() {
        RunesArray deck = new RunesArray(context);
        // Taking rune 1 removes two cards, img1 and its reversed partner img34, so 39 drops to 37.
        assertEquals(39, deck.size());
        deck.removeRuneByInt(1);
        assertFalse(deck.contains("img1"));
        assertFalse(deck.contains("img34"));
        assertEquals(37, deck.size());
        // putBack restores both the rune and its partner.
        deck.putBack(1);
        assertTrue(deck.contains("img1") && deck.contains("img34"));
    }

    @Test
    public void settingsDecideReversedAndBlankRunes() {
        SharedHelper settings = new SharedHelper(context);
        settings.setWithoutReversed(true);
        settings.setBlankRuneEnabled(true);
        RunesArray deck = new RunesArray(context);
        // The 24 upright runes, numbered up to 24, plus the blank img0 make 25.
        assertEquals(25, deck.size());
        assertTrue(deck.contains("img0"));
        for (int i = 0; i < 25; i++) {
            String rune = deck.getRandom();
            // substring(3) strips the "img" prefix; a number above 24 would mean a reversed rune
            // was drawn.
            assertTrue(rune, rune.equals("img0") || Integer.parseInt(rune.substring(3)) <= 24);
        }
        // This is the 26th draw from a deck built with 25 runes, and the test expects it to yield
        // the blank rune.
        assertEquals("img0", deck.getRandom());
    }

    @Test
    public void aRunePutBackIntoADeckWithoutReversedRunesBringsNoReversedPartner() {
        // The rune-of-day deck, whose reversed runes are taken out after it is built.
        RunesArray daily = new RunesArray(context);
        // removeReversed on the full deck of 39 leaves 24. After rune 1 is taken and put back, the
        // count stays 24, which shows img34 did not return.
        daily.removeReversed();
        daily.removeRuneByInt(1);
        daily.putBack(1);
        assertTrue(daily.contains("img1"));
        assertFalse(daily.contains("img34"));
        assertEquals(24, daily.size());

        // The same outcome is reached through the without-reversed setting instead of
        // removeReversed.
        new SharedHelper(context).setWithoutReversed(true);
        RunesArray upright = new RunesArray(context);
        upright.removeRuneByInt(1);
        upright.putBack(1);
        assertFalse(upright.contains("img34"));
        assertEquals(24, upright.size());
    }
}
