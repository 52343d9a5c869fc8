/*
 * Drives StylingActivity through a rune style, a spread background and the rune colour screen it
 * starts for a result, then checks what is stored and what the screen returns. Stored values are
 * polled in 25 ms steps up to 40 times, about one second, before each assertion.
 */
package com.zennetro.odinrunedivination.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.test.core.app.ApplicationProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGSpreadsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The styling screen: rune style, spread background and the rune colours it opens. */
@RunWith(RobolectricTestRunner.class)
public class StylingActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void choicesAreStoredAndRuneColoursArePicked() throws Exception {
        ActivityController<StylingActivity> controller = Robolectric.buildActivity(StylingActivity.class,
                new Intent(context, StylingActivity.class)).setup();
        StylingActivity styling = controller.get();

        styling.findViewById(R.id.thRuneTypeClassic).performClick();
        styling.findViewById(R.id.thSpreadBG2).performClick();
        // Clicking the classic rune style must set the current rune prefix to "c_img".
        for (int i = 0; i < 40 && !"c_img".equals(StylingHelper.getCurrentRunePrefix()); i++) Thread.sleep(25);
        assertEquals("c_img", StylingHelper.getCurrentRunePrefix());
        // The second background button stores background id 2.
        assertEquals(2, BGSpreadsPrefs.INSTANCE.getSpreadBackground(context).getId());

        // The rune colours screen: the picked start colour is saved when it closes.
        styling.findViewById(R.id.thCustomColor).performClick();
        // The colour screen is started for a result, and its intent is replayed into a real
        // RuneStylingActivity.
        Intent colours = shadowOf(styling).getNextStartedActivityForResult().intent;
        assertEquals(RuneStylingActivity.class.getName(), colours.getComponent().getClassName());
        RuneStylingActivity runeStyling = Robolectric.buildActivity(RuneStylingActivity.class, colours).setup().get();
        runeStyling.findViewById(R.id.rsGradientStart).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The picker dialog's view holds the swatch grid as its second child, and the sixth swatch
        // is clicked.
        GridLayout swatches = (GridLayout) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1);
        swatches.getChildAt(5).performClick(); // red, 0xFFF44336
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the dialog's positive-button handling before the colour screen is closed.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the colour screen is what stores the picked start colour, written as lowercase
        // ARGB hex.
        runeStyling.finish();
        for (int i = 0; i < 40 && !"#fff44336".equals(ThemeSharedPrefs.Companion.getInstance(context).getCurrentColorModel().getInnerStartColor()); i++) Thread.sleep(25);
        assertEquals("#fff44336", ThemeSharedPrefs.Companion.getInstance(context).getCurrentColorModel().getInnerStartColor());

        // Back on the settings page the changes are reported, so the start screen is redrawn.
        styling.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(styling).getResultCode());
    }
}
