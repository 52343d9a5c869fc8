/*
 * Builds and hands out theme-dependent visuals for runes and screens from one shared
 * ThemeSharedPrefs instance. init must be called before any method that reads prefs; among those,
 * only getCurrentRunePrefix guards against it being null, and getCurrentRunePrefixFromScratch gets
 * its own instance from a Context. Colour models become rounded gradient drawables through
 * getDrawableForColor, which the rune background getters and setSavedColor reuse. Integer choices
 * (app theme 0 or 1, pocket background codes from BackgroundConsts, rune type) are mapped to
 * resource ids or image-name prefixes, and formatRuneIntToResource joins a prefix with a rune
 * number.
 */
package com.zennetro.odinrunedivination.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.utils.BackgroundConsts;
import com.zennetro.odinrunedivination.utils.StaticMembers;

import java.util.Locale;

public class StylingHelper {

    /**
     * Set once by init and never reset; later init calls skip getInstance and keep the first
     * instance.
     */
    private static ThemeSharedPrefs prefs;

    public static void init(Context context) {
        if (prefs == null) {
            prefs = ThemeSharedPrefs.Companion.getInstance(context);
        }
    }

    public static GradientDrawable getDrawableForColor(ColorModel model) {
        // The gradient runs top to bottom from the inner start colour to the inner end colour;
        // Color.parseColor throws IllegalArgumentException if any of the three colour strings is
        // not a valid colour.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                Color.parseColor(model.getInnerStartColor()),
                Color.parseColor(model.getInnerEndColor())
        });

        // Rounded rectangle by default; getRuneRoundBackgroundDrawable later replaces this shape
        // with OVAL.
        gradientDrawable.setCornerRadius(StaticMembers.dpToPx(8));

        gradientDrawable.setStroke(StaticMembers.RUNE_STROKE_SIZE,
                Color.parseColor(model.getStrokeColor()));
        return gradientDrawable;
    }

    public static int getAppThemeInt() {
        return prefs.getAppTheme();
    }

    public static GradientDrawable getRuneRoundBackgroundDrawable() {
        // A new drawable is built on each call, so changing its shape here does not alter
        // drawables already handed out.
        GradientDrawable gradientDrawable = getDrawableForColor(prefs.getCurrentColorModel());

        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    public static GradientDrawable getRuneBackgroundDrawable() {
        return getDrawableForColor(prefs.getCurrentColorModel());
    }

    public static ColorModel getCurrentRuneColorModel() {
        return prefs.getCurrentColorModel();
    }

    public static int getRuneTint() {
        return prefs.getTintColor();
    }

    public static int getNotFilledColor() {
        return Color.parseColor("#FF0000");
    }

    public static int getColorPrimaryRes() {
        int theme = getAppThemeInt();

        // Theme value 1 is the one isDarkThemeEnabled treats as dark; any other value, including
        // 0, gets the regular primary colour.
        if (theme == 1) {
            return R.color.colorPrimaryDark;
        }

        return R.color.colorPrimary;
    }

    public static void setCurrentThemeDesc(View view) {
        // The view must contain scrollView1, head_description and description, or findViewById
        // returns null and the call fails; theme values other than 0 and 1 leave the view
        // untouched.
        switch (prefs.getAppTheme()) {
            case 0:
                view.findViewById(R.id.scrollView1).setBackgroundResource(R.drawable.wood_bg);
                ((TextView) view.findViewById(R.id.head_description))
                        .setTextColor(Color.BLACK);
                ((TextView) view.findViewById(R.id.description)).setTextColor(Color.BLACK);
                break;
            case 1:
                view.findViewById(R.id.scrollView1).setBackgroundResource(R.drawable.dark_bg_pattern);
                ((TextView) view.findViewById(R.id.head_description))
                        .setTextColor(Color.WHITE);
                ((TextView) view.findViewById(R.id.description)).setTextColor(Color.WHITE);
                break;
        }
    }

    public static int getPocketBackgroundRes() {
        int bgSelected = prefs.getCurrentPocketBG();

        return getPocketBGByType(bgSelected);
    }

    public static int getPocketBGByType(int type) {
        // Codes outside the three known ones fall through to the linen background, the same result
        // as code 0.
        switch (type) {
            case BackgroundConsts.POCKET_LINEN_BACKGROUND:
                return R.drawable.pick_bg_linen;

            case BackgroundConsts.POCKET_WOOD_BACKGROUND:
                return R.drawable.pick_bg_wood;

            case BackgroundConsts.POCKET_STAR_BACKGROUND:
                return R.drawable.pick_bg_stars;
        }

        return R.drawable.pick_bg_linen;
    }

    public static boolean isDarkThemeEnabled() {
        return prefs.getAppTheme() == 1;
    }

    public static String getCurrentRunePrefix() {
        // Falls back to the plain "img" prefix, the same one rune type 0 maps to, when init has
        // not run yet.
        if (prefs == null) {
            return "img";
        }
        return prefs.getRunesPrefix();
    }

    public static String getCurrentRunePrefixFromScratch(Context context) {
        // Works before init because it fetches prefs from the given Context; this local variable
        // shadows the static field, which is left unchanged.
        ThemeSharedPrefs prefs = ThemeSharedPrefs.Companion.getInstance(context);

        return prefs.getRunesPrefix();
    }

    //format number of rune to image name.
    public static String formatRuneIntToResource(int runeNumber) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale; for example prefix
        // "s_img" and rune 7 give "s_img7".
        return String.format(Locale.ROOT, "%s%d",
                getCurrentRunePrefix(), runeNumber);
    }

    public static void setSavedColor(ImageView[] runesHolder) {
        // Returns before prefs is read, so an empty array is fine even before init.
        if (runesHolder.length == 0) return;

        int color = prefs.getTintColor();
        // One drawable object is built and the same reference is passed to every view in the loop.
        Drawable background = getRuneBackgroundDrawable();

        for (ImageView rune : runesHolder) {
            rune.setBackgroundDrawable(background);
            rune.setColorFilter(color);
        }
    }

    public static int getAlertDialogTheme() {
        return R.style.AlertDialogThemeLight;
    }

    public static int getSpreadSaveAlertDialogTheme() {
        return R.style.AlertDialogMySpreadSaveThemeLight;
    }

    public static int getCurrentTheme() {
        return R.style.AppTheme;
    }

    public static int getCurrentThemeFlow() {
        return R.style.AppThemeNoActionBarFlow;
    }

    public static int getCurrentThemeStart() {
        return R.style.AppThemeNoActionBar;
    }

    public static int getBottomDialogTheme() {
        return R.style.BottomSheetStyleDay;
    }

    public static int getAlertDialogSmallTheme() {
        return R.style.AlertDialogSmallThemeLight;
    }

    /**
     * Maps rune types 0 to 3 to their image-name prefixes; any other value gets the type 0 prefix
     * "img".
     */
    static String getRunesPrefixByType(int typeOfRune) {
        switch (typeOfRune) {
            case 0:{
                return "img";
            }

            case 1: {
                return "s_img";
            }

            case 2: {
                return "c_img";
            }

            case 3: {
                return "u_img";
            }
        }

        return "img";
    }

    public static int getPocketDialogStyle() {
        return R.style.PocketDialogStyle;
    }
}
