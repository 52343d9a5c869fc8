/*
 * Popup menu of checkable settings for rune drawing, plus an item that switches the app's locale
 * to English. The constructor inflates the menu, show refreshes each check mark from SharedHelper
 * just before displaying, and setOnMenuClick installs a listener that flips a setting, stores it
 * through SharedHelper and, for the three drawing options, mirrors it into static RunesArray
 * flags. setOnMenuClick must be called for clicks to have any effect; it returns this so it can be
 * chained before show.
 */
package com.zennetro.odinrunedivination.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;

import java.util.Locale;

public class RunePopupMenu extends PopupMenu {

    /**
     * Hosts the English-switch dialog and is the activity recreated after the locale change.
     */
    private final Activity activity;
    private final SharedHelper sharedHelper;

    /**
     * Sets Locale.US on the Resources configuration; only resources loaded afterwards use it,
     * which is why the dialog recreates the activity right after.
     */
    public static void setEnglishLocale(Context context) {
        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(Locale.US);
        res.updateConfiguration(conf, dm);
    }

    public RunePopupMenu(Activity activity, Context context, View anchor) {
        super(context, anchor);
        this.activity = activity;

        // Inflated here so getMenu already holds the items show looks up; every id used in show
        // must exist in rune_menu_popup or findItem returns null and show fails.
        inflate(R.menu.rune_menu_popup);

        sharedHelper = new SharedHelper(context);
    }

    @Override
    public void show() {
        Menu menu = getMenu();

        menu.findItem(R.id.rune_popup_blank).setChecked(sharedHelper.isBlankEnabled());
        menu.findItem(R.id.rune_popup_only_upper).setChecked(sharedHelper.isOnlyUpperEnabled());
        menu.findItem(R.id.rune_popup_fast_pick).setChecked(sharedHelper.isFastPickEnabled());
        menu.findItem(R.id.rune_popup_no_notify).setChecked(sharedHelper.isNotificationsEnabled());
        menu.findItem(R.id.rune_popup_disable_vibrate).setChecked(sharedHelper.isHapticDisabled());

        super.show();
    }

    public RunePopupMenu setOnMenuClick() {
        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clicking toggles: a checked item yields false and an unchecked one true, and
                // that value is both stored and shown.
                boolean newState = !item.isChecked();

                switch (item.getItemId()) {
                    case R.id.rune_popup_blank:
                        synchronized (this) {
                            if (newState) {
                                sharedHelper.enableBlankRune();
                            } else {
                                sharedHelper.disableBlankRune();
                            }

                            // RunesArray.blankRune is static, so the new value is seen by every
                            // RunesArray user in the process.
                            RunesArray.blankRune = newState;

                            item.setChecked(newState);
                        }

                        break;

                    case R.id.rune_popup_only_upper:
                        synchronized (this) {
                            if (newState) {
                                sharedHelper.enableOnlyUpper();
                            } else {
                                sharedHelper.disableOnlyUpper();
                            }

                            RunesArray.onlyUpper = newState;

                            item.setChecked(newState);
                        }

                        break;

                    case R.id.rune_popup_fast_pick:
                        synchronized (this) {
                            if (newState) {
                                sharedHelper.enableFastPick();
                            } else {
                                sharedHelper.disableFastPick();
                            }

                            RunesArray.fastPick = newState;

                            item.setChecked(newState);
                        }

                        break;

                    case R.id.rune_popup_no_notify:
                        synchronized (this) {
                            // No RunesArray flag for this option; the value lives only in
                            // SharedHelper.
                            sharedHelper.setNotificationsEnabled(newState);

                            item.setChecked(newState);
                        }

                        break;

                    case R.id.rune_popup_disable_vibrate:
                        synchronized (this) {
                            // The check mark means vibration is off, so newState true disables
                            // haptics.
                            sharedHelper.setHapticDisabled(newState);

                            item.setChecked(newState);
                        }

                        break;

                    // switch-to-English item
                    case 111:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setTitle("Switch to English");
                        builder.setMessage("Are you sure want to switch to English version of the app?");

                        // The locale is applied and the switch recorded before recreate, so the
                        // rebuilt activity starts with English resources.
                        builder.setPositiveButton("Yes", (dialog, which) -> {
                            dialog.dismiss();
                            setEnglishLocale(activity);
                            SharedHelper.setSwitchedToEng(activity);
                            activity.recreate();
                        });

                        // A null listener still closes the dialog and changes nothing.
                        builder.setNegativeButton("Cancel", null);

                        builder.create().show();
                        break;

                    default:
                        break;
                }

                // Every item, including unknown ids, reports the click as handled.
                return true;
            }
        });

        return this;
    }
}
