/*
 * Checks the Settings page hosted in a bare activity. Each of four rows must start its own screen,
 * one click on each of seven switches must be stored, and owning the remove-ads product must hide
 * that row. Clicks and billing answers run through the main looper, so settle() drains it
 * repeatedly while real time passes. The After method undoes state these tests leave in static
 * places: a product given through TestPurchases and the global night mode.
 */
package com.zennetro.odinrunedivination.start.single.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.TestPurchases;
import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;
import com.zennetro.odinrunedivination.backup.BackupActivity;
import com.zennetro.odinrunedivination.premium.PremiumActivity;
import com.zennetro.odinrunedivination.statistic.StatisticActivity;
import com.zennetro.odinrunedivination.theme.StylingActivity;
import com.zennetro.odinrunedivination.theme.ThemeSetter;
import com.zennetro.odinrunedivination.utils.SharedHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Settings page: its rows open their screens, its switches are kept, premium hides a row. */
@RunWith(RobolectricTestRunner.class)
public class NewStartSettingsFragmentTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Ten rounds of draining the main looper with a 30 ms pause, about 300 ms in all, give work
     * posted back from other threads time to arrive and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private AppCompatActivity showPage() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewStartSettingsFragment()).commitNow();
        settle();
        return host;
    }

    /**
     * Clicks the row and returns the class name of the activity it started. getNextStartedActivity
     * also removes that intent, so each call sees only its own row's start. A row that starts
     * nothing yields null, and the call fails.
     */
    private static String opened(AppCompatActivity host, int row) {
        host.findViewById(row).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @After
    public void ownNothing() {
        TestPurchases.clear();
        // The force-dark switch sets the app-wide default night mode, which outlives the test, so
        // the mode is put back to following the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void rowsOpenTheirScreensAndSwitchesAreKept() throws Exception {
        AppCompatActivity host = showPage();
        assertEquals(StylingActivity.class.getName(), opened(host, R.id.newStartStylingButton));
        assertEquals(BackupActivity.class.getName(), opened(host, R.id.newStartBackupButton));
        assertEquals(StatisticActivity.class.getName(), opened(host, R.id.newStartStatsButton));
        assertEquals(PremiumActivity.class.getName(), opened(host, R.id.settingsRemoveAds));

        int[] switches = {R.id.settingsBlankRune, R.id.settingsWithoutReversed, R.id.settingsFastPick,
                R.id.settingsDisableHaptic, R.id.settingsDailyWOReversed, R.id.settingsForceDarkTheme,
                R.id.settingsNotify};
        // Each switch is clicked exactly once, so every assertion below reads the flipped value.
        // Settings that start off read true, and the two marked as on until turned off read false.
        for (int id : switches) host.findViewById(id).performClick();
        SharedHelper prefs = new SharedHelper(context);
        assertTrue(prefs.isBlankEnabled());
        assertTrue(prefs.isOnlyUpperEnabled() && RunesArray.onlyUpper);
        assertTrue(prefs.isFastPickEnabled() && RunesArray.fastPick);
        assertTrue(prefs.isHapticDisabled());
        assertFalse(SharedHelper.isDailyWithoutReversed(context)); // on until turned off
        assertTrue(ThemeSetter.Companion.getInstance(context).isForcedDark());
        // Forcing dark must also change the global default night mode, not only the stored theme
        // flag.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(prefs.isNotificationsEnabled()); // on until turned off
        // With no purchase owned, the remove-ads row stays visible.
        assertEquals(View.VISIBLE, host.findViewById(R.id.settingsRemoveAds).getVisibility());
    }

    @Test
    public void premiumUserRestoredByTestCodeSeesNoRemoveAdsRow() throws Exception {
        AppCompatActivity host = showPage();
        // The product is owned only after the page is shown. Hiding the row therefore depends on
        // the restore in a separate PremiumActivity reaching the already displayed page, not on
        // the page's first load.
        TestPurchases.own("remove_ads_standard");
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class,
                new Intent(context, PremiumActivity.class)).setup().get();
        premium.findViewById(R.id.restorePurchaseButton).performClick();
        settle();
        assertFalse(host.findViewById(R.id.settingsRemoveAds).isShown());
    }
}
