/*
 * Reads names and meanings from the shipped database by rune number: 0 is the blank rune, 1 a rune
 * and 34 that rune reversed, and the meanings keep their line breaks.
 */
package com.zennetro.odinrunedivination.meanings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meanings lookup: the app's rune numbers read their rows from the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class MeaningsDatabaseTest {

    @Test
    public void runeNumbersReadTheirNamesAndMeanings() {
        Context context = ApplicationProvider.getApplicationContext();
        MeaningsDatabase meanings = MeaningsDatabase.Companion.getInstance(context);
        assertEquals("Fehu", meanings.getRuneName(1));
        assertEquals("Fehu reversed", meanings.getRuneName(34));
        assertEquals("Blank rune", meanings.getRuneName(0));
        String meaning = meanings.getRuneMeaning(12);
        // The meaning is passed as the message, so a failed prefix check prints the whole text.
        assertTrue(meaning, meaning.startsWith("Breakthrough, daylight, awakening\n\nDaybreak."));
        assertTrue(meanings.getRuneMeaning(34).contains("wrong things.\nGreed or carelessness"));
    }
}
