package com.zennetro.odinrunedivination.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.button.MaterialButton;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity;
import com.zennetro.odinrunedivination.spreads.FeelingsSpread;
import com.zennetro.odinrunedivination.spreads.MainActivity;
import com.zennetro.odinrunedivination.spreads.moneyspread.FinanceActivity;
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGSpreadsPrefs;
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.SpreadBackground;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings → Styling → spread background, in the light theme: on the dark pattern and the stars
 * every text of a spread (the tip, the buttons, the custom spread editor's prompt, the light
 * description sheet over it) can be read, and the wood keeps the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadBackgroundTextTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void noBackground() {
        BGSpreadsPrefs.INSTANCE.setSpreadBackground(context, 0);
    }

    private <T extends Activity> T open(Class<T> spread, int background) {
        BGSpreadsPrefs.INSTANCE.setSpreadBackground(context, background);
        T activity = Robolectric.buildActivity(spread, new Intent(context, spread)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The colour the spread's background drawable paints behind its content. */
    private static int backgroundOf(Activity activity) {
        for (View view = activity.findViewById(android.R.id.content); ; view = (View) view.getParent()) {
            if (view.getBackground() instanceof GradientDrawable) {
                return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
            }
        }
    }

    /** WCAG's 4.5:1, the least contrast for text of this size. */
    private static void assertReadable(String what, int text, int background) {
        double contrast = ColorUtils.calculateContrast(ColorUtils.compositeColors(text, background), background);
        assertTrue(what + String.format(" reads at %.1f:1", contrast), contrast >= 4.5);
    }

    private static void assertTextsReadable(Activity spread, int tip, int... buttons) {
        int background = backgroundOf(spread);
        assertReadable("the tip", ((TextView) spread.findViewById(tip)).getCurrentTextColor(), background);
        for (int id : buttons) {
            MaterialButton button = spread.findViewById(id);
            int face = button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0);
            assertReadable(button.getText() + "", button.getCurrentTextColor(), face);
        }
    }

    @Test
    public void onTheDarkBackgroundsEveryTextOfASpreadReads() {
        for (int background : new int[]{2, 3}) {
            assertTextsReadable(open(FinanceActivity.class, background), R.id.mHintText, R.id.mButtonAnswer, R.id.mButtonDesc, R.id.mButtonFlow);
            assertTextsReadable(open(FeelingsSpread.class, background), R.id.feelsTip, R.id.feelsMainButton, R.id.feelsButtonInfo, R.id.feelsFlowButton);
            assertTextsReadable(open(MainActivity.class, background), R.id.show_desc, R.id.buttonMain, R.id.buttonQ);
            assertTextsReadable(open(CreateSpreadActivity.class, background), R.id.msCreateDragText);
        }
    }

    /** The spread's description sheet stays light by day: its text follows the sheet, not the dark spread. */
    @Test
    public void theDescriptionSheetOverADarkBackgroundReads() {
        for (int background : new int[]{0, 2, 3}) {
            FinanceActivity money = open(FinanceActivity.class, background);
            money.findViewById(R.id.mButtonDesc).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            TypedValue surface = new TypedValue();
            sheet.getContext().getTheme().resolveAttribute(com.google.android.material.R.attr.colorSurface, surface, true);
            TextView text = findText(sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet));
            assertEquals(money.getString(R.string.finance_spread_desc), text.getText().toString());
            assertReadable("the description", text.getCurrentTextColor(), surface.data);
            sheet.dismiss();
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theDarkBackgroundsHaveADarkThemeWithItsActionBarAndTheWoodKeepsTheAppTheme() {
        for (SpreadBackground background : BGSpreadsPrefs.INSTANCE.getBackgrounds()) {
            if (background.getId() == 1) assertEquals(R.style.AppTheme, background.getThemeId());
            else assertEquals(R.style.AppThemeSpreadDark, background.getThemeId());
        }
        FinanceActivity money = open(FinanceActivity.class, 3);
        assertTrue("the menu and back button stay", money.getSupportActionBar() != null && money.getSupportActionBar().isShowing());
    }
}
