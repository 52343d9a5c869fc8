/*
 * Stores the app's user settings, rune-of-day state, billing flags and promo counters in the
 * private preferences file "runes_prefs". Instance methods share one SharedPreferences handle
 * opened in the constructor. The static methods reopen the same file from a Context, so callers
 * without an instance can still read or set some values. Every write uses apply(), so the
 * in-memory value changes at once and the disk write happens in the background. Some keys live in
 * constants and some in final fields, and the static readers repeat several of the field keys as
 * literals.
 */
package com.zennetro.odinrunedivination.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class SharedHelper {

    // Constants
    private static final String
            SHARED_CAN_SHOW_PROMO = "SHARED_CAN_SHOW_PROMO",
            SHARED_TOKEN = "token",
            SHARED_SHOW_PROMO_COUNT = "SHARED_SHOW_PROMO_COUNT",
            SWITCHED_TO_ENG = "SWITCHED_TO_ENG",
            SHARED_IS_PENDING = "pending",
            SHARED_AI_TRANSLATION_DISABLED = "SHARED_AI_TRANSLATION_DISABLED",
            SHARED_ROD_TIME = "rod_time";
    /**
     * Read with a default of true, so daily draws count as without reversed runes until
     * setDailyWoReversed(false) is stored.
     */
    private static final String DAILY_WO_REVERSED = "DAILY_WO_REVERSED";

    // Fields
    private final String 
            sharedBlank,
            sharedNoReversed,
            sharedFastPick,
            sharedAds,
            sharedDate,
            sharedDayRune,
            sharedNotification,
            sharedDisableHaptic;
    /**
     * Single handle to "runes_prefs", shared by every instance method of this object.
     */
    private final SharedPreferences sharedPrefs;

    /**
     * Assigns the keys once and opens the file in private mode. The literals "disable_haptic",
     * "remove_ads" and "rune_of_day_notify" must stay equal to the ones in the static readers, or
     * the two paths would read different entries.
     */
    public SharedHelper(Context context) {
        // Initialize the instance
        sharedBlank = "blankRune";
        sharedDate = "date";
        sharedDayRune = "rune";
        sharedAds = "remove_ads";
        sharedNoReversed = "SHARED_NO_REVERSED";
        sharedFastPick = "shared_pocket_pick";
        sharedNotification = "rune_of_day_notify";
        sharedDisableHaptic = "disable_haptic";
        sharedPrefs = context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Static counterpart of isHapticDisabled() that reads the same key with the same false
     * default, for callers that hold only a Context.
     */
    public static boolean isHapticDisabled(Context context) {
        return context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE)
                .getBoolean("disable_haptic", false);
    }

    /**
     * These enable/disable pairs write the same keys as the boolean setters further down, so both
     * forms change the same stored value.
     */
    void enableBlankRune() {
        sharedPrefs.edit().putBoolean(sharedBlank, true).apply();
    }
    void disableBlankRune() {
        sharedPrefs.edit().putBoolean(sharedBlank, false).apply();
    }

    void enableOnlyUpper() {
        sharedPrefs.edit().putBoolean(sharedNoReversed, true).apply();
    }
    void disableOnlyUpper() {
        sharedPrefs.edit().putBoolean(sharedNoReversed, false).apply();
    }

    void enableFastPick() {
        sharedPrefs.edit().putBoolean(sharedFastPick, true).apply();
    }
    void disableFastPick() {
        sharedPrefs.edit().putBoolean(sharedFastPick, false).apply();
    }

    /** Simple getters and setters */
    public void setFastPickEnabled(boolean value) {
        sharedPrefs.edit().putBoolean(sharedFastPick, value).apply();
    }
    /**
     * Fast pick, blank rune and without-reversed all read as false until they are first stored.
     */
    public boolean isFastPickEnabled() {
        return sharedPrefs.getBoolean(sharedFastPick, false);
    }

    public void setBlankRuneEnabled(boolean value) {
        sharedPrefs.edit().putBoolean(sharedBlank, value).apply();
    }
    public boolean isBlankEnabled() {
        return sharedPrefs.getBoolean(sharedBlank, false);
    }

    public void setWithoutReversed(boolean value) {
        sharedPrefs.edit().putBoolean(sharedNoReversed, value).apply();
    }
    public boolean isOnlyUpperEnabled() {
        return sharedPrefs.getBoolean(sharedNoReversed, false);
    }

    /**
     * The "remove_ads" flag is true when ads are off. setAdsEnabled stores false instead of
     * removing the key.
     */
    public void setAdsDisabled() {
        sharedPrefs.edit().putBoolean(sharedAds, true).apply();
    }
    public void setAdsEnabled() {
        sharedPrefs.edit().putBoolean(sharedAds, false).apply();
    }
    public boolean isAdsDisabled() {
        return sharedPrefs.getBoolean(sharedAds, false);
    }

    /**
     * Static counterpart that uses the literal "remove_ads", which matches sharedAds.
     */
    public static boolean isAdsDisabled(Context context) {
        return context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE)
                .getBoolean("remove_ads", false);
    }

    public void setHapticDisabled(boolean value) {
        sharedPrefs.edit().putBoolean(sharedDisableHaptic, value).apply();
    }
    public boolean isHapticDisabled() {
        return sharedPrefs.getBoolean(sharedDisableHaptic, false);
    }

    public void setDate(int date) {
        sharedPrefs.edit().putInt(sharedDate, date).apply();
    }
    /**
     * Returns 0 when no date has ever been saved.
     */
    public int getDate() {
        return sharedPrefs.getInt(sharedDate, 0);
    }

    public void setDayRune(String runeName) {
        sharedPrefs.edit().putString(sharedDayRune, runeName).apply();
    }
    public String getDayRune() {
        // Falls back to the name "question" when no rune has been stored.
        return sharedPrefs.getString(sharedDayRune, "question");
    }

    public void setNotificationsEnabled(boolean value) {
        sharedPrefs.edit().putBoolean(sharedNotification, value).apply();
    }
    public boolean isNotificationsEnabled() {
        // Notifications count as on until false is stored, and the static overload uses the same
        // key and default.
        return sharedPrefs.getBoolean(sharedNotification, true);
    }

    public static boolean isNotificationsEnabled(Context context) {
        return context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE)
                .getBoolean("rune_of_day_notify", true);
    }

    /**
     * The instance has a setter but no getter for this flag, and the value is read through the
     * static isAITranslationsDisabled.
     */
    public void setAiTranslationDisabled(boolean value) {
        sharedPrefs.edit().putBoolean(SHARED_AI_TRANSLATION_DISABLED, value).apply();
    }

    // Billing stuff methods
    // Indicates that app waits for purchase approving
    public String isPendingPurchase() {
        // Returns null when nothing was saved or after setNotPending(), because putString with a
        // null value removes the entry.
        return sharedPrefs.getString(SHARED_IS_PENDING, null);
    }
    public void savePendingPurchase(String value) {
        sharedPrefs.edit().putString(SHARED_IS_PENDING, value).apply();
    }
    public void setNotPending() {
        sharedPrefs.edit().putString(SHARED_IS_PENDING, null).apply();
    }
    public void setIsAcknowledged(String token) {
        // The purchase token itself serves as the preference key, so each acknowledged token gets
        // its own boolean entry.
        sharedPrefs.edit().putBoolean(token, true).apply();
    }
    public boolean isAcknowledged(String token) {
        // A null token counts as acknowledged, which also keeps getBoolean from being called with
        // a null key.
        if(token == null)
            return true;
        return sharedPrefs.getBoolean(token, false);
    }
    public String getToken() {
        return sharedPrefs.getString(SHARED_TOKEN, null);
    }
    public void saveToken(String value) {
        sharedPrefs.edit().putString(SHARED_TOKEN, value).apply();
    }

    // Runes of Day
    public static int getSavedRODHour(Context context) {
        // cal starts at the current time, and only its hour is replaced before it is read back, so
        // the result is the saved hour. For example, a stored 21:30 timestamp gives 21, and -1
        // (nothing saved) gives 9.
        Calendar cal = Calendar.getInstance();
        long savedTime = context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE).getLong("rod_time", -1);
        if (savedTime != -1) {
            Calendar setCal = Calendar.getInstance();
            setCal.setTimeInMillis(savedTime);
            int hour = setCal.get(Calendar.HOUR_OF_DAY);
            cal.set(Calendar.HOUR_OF_DAY, hour);
        } else cal.set(Calendar.HOUR_OF_DAY, 9);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public void saveRODTime(int hours, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        // Stores a full timestamp for today at the given hour and minute, keeping the current
        // seconds. The readers pull out only the hour and the minute.
        sharedPrefs.edit().putLong(SHARED_ROD_TIME, calendar.getTimeInMillis()).apply();
    }

    public static int getSavedRODMinutes(Context context) {
        Calendar cal = Calendar.getInstance();
        // Decodes the same way as getSavedRODHour: a saved 21:30 gives 30, and nothing saved gives
        // 0, so the unset schedule is 9:00.
        long savedTime = context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE).getLong("rod_time", -1);
        if (savedTime != -1) {
            Calendar setCal = Calendar.getInstance();
            setCal.setTimeInMillis(savedTime);
            int minutes = setCal.get(Calendar.MINUTE);
            cal.set(Calendar.MINUTE, minutes);
        } else cal.set(Calendar.MINUTE, 0);
        return cal.get(Calendar.MINUTE);
    }

    // Promo stuff
    public boolean canShowPromo() {
        // The promo becomes available once tikPromoCount has run at least twice (a count of 2 is
        // greater than 1), as long as setPromoShowed has not stored true.
        int count = this.sharedPrefs.getInt(SHARED_SHOW_PROMO_COUNT, 0);
        return !isPromoShowed() && count > 1;
    }

    public boolean isPromoShowed() {
        return this.sharedPrefs.getBoolean(SHARED_CAN_SHOW_PROMO, false);
    }

    public void tikPromoCount() {
        // When the counter has never been written it starts from 0, so the first call stores 1.
        int count = this.sharedPrefs.getInt(SHARED_SHOW_PROMO_COUNT, 0);
        this.sharedPrefs.edit().putInt(SHARED_SHOW_PROMO_COUNT, count + 1).apply();
    }

    public void setPromoShowed() {
        // Writes the same SHARED_CAN_SHOW_PROMO key that isPromoShowed reads. Once it is true,
        // canShowPromo returns false whatever the count.
        this.sharedPrefs.edit().putBoolean(SHARED_CAN_SHOW_PROMO, true).apply();
    }

    public void setDailyWoReversed(boolean value) {
        sharedPrefs.edit().putBoolean(DAILY_WO_REVERSED, value).apply();
    }

    public static boolean isDailyWithoutReversed(Context context) {
        return context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE)
                .getBoolean(DAILY_WO_REVERSED, true);
    }

    public static boolean isAITranslationsDisabled(Context context) {
        return context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE)
                .getBoolean(SHARED_AI_TRANSLATION_DISABLED, false);
    }

    public static boolean isSwitchedToEnglish(Context context) {
        return context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE)
                .getBoolean(SWITCHED_TO_ENG, false);
    }

    /**
     * This flag can only be set to true, and no method in this class clears it.
     */
    public static void setSwitchedToEng(Context context) {
        context.getSharedPreferences("runes_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean(SWITCHED_TO_ENG, true).apply();
    }
}
