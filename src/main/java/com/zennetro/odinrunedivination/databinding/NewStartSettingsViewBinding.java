/*
 * Binds the settings screen: a ScrollView root holding four LinearLayout rows and seven
 * SwitchCompat toggles, each exposed as a public final field. Callers get an instance through
 * either inflate overload, or through bind on an existing tree, and every path ends in bind. bind
 * resolves the eleven ids in the listed order and fails fast on the first absent one. The instance
 * is only a set of references, so reading or changing switch state goes through the views
 * themselves.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class NewStartSettingsViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout newStartBackupButton;

  @NonNull
  public final LinearLayout newStartStatsButton;

  @NonNull
  public final LinearLayout newStartStylingButton;

  @NonNull
  public final SwitchCompat settingsBlankRune;

  @NonNull
  public final SwitchCompat settingsDailyWOReversed;

  @NonNull
  public final SwitchCompat settingsDisableHaptic;

  @NonNull
  public final SwitchCompat settingsFastPick;

  @NonNull
  public final SwitchCompat settingsForceDarkTheme;

  @NonNull
  public final SwitchCompat settingsNotify;

  @NonNull
  public final LinearLayout settingsRemoveAds;

  @NonNull
  public final SwitchCompat settingsWithoutReversed;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found.
   */
  private NewStartSettingsViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout newStartBackupButton, @NonNull LinearLayout newStartStatsButton,
      @NonNull LinearLayout newStartStylingButton, @NonNull SwitchCompat settingsBlankRune,
      @NonNull SwitchCompat settingsDailyWOReversed, @NonNull SwitchCompat settingsDisableHaptic,
      @NonNull SwitchCompat settingsFastPick, @NonNull SwitchCompat settingsForceDarkTheme,
      @NonNull SwitchCompat settingsNotify, @NonNull LinearLayout settingsRemoveAds,
      @NonNull SwitchCompat settingsWithoutReversed) {
    this.rootView = rootView;
    this.newStartBackupButton = newStartBackupButton;
    this.newStartStatsButton = newStartStatsButton;
    this.newStartStylingButton = newStartStylingButton;
    this.settingsBlankRune = settingsBlankRune;
    this.settingsDailyWOReversed = settingsDailyWOReversed;
    this.settingsDisableHaptic = settingsDisableHaptic;
    this.settingsFastPick = settingsFastPick;
    this.settingsForceDarkTheme = settingsForceDarkTheme;
    this.settingsNotify = settingsNotify;
    this.settingsRemoveAds = settingsRemoveAds;
    this.settingsWithoutReversed = settingsWithoutReversed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's layout attributes are not turned into layout params
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built from it. Attaching happens by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_start_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartSettingsViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order of the lookups decides which id the error reports when several are absent. If both
    // settingsFastPick and settingsNotify are missing, only settingsFastPick is named, because the
    // search stops at the first break.
    missingId: {
      id = R.id.newStartBackupButton;
      LinearLayout newStartBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (newStartBackupButton == null) {
        break missingId;
      }

      id = R.id.newStartStatsButton;
      LinearLayout newStartStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (newStartStatsButton == null) {
        break missingId;
      }

      id = R.id.newStartStylingButton;
      LinearLayout newStartStylingButton = ViewBindings.findChildViewById(rootView, id);
      if (newStartStylingButton == null) {
        break missingId;
      }

      id = R.id.settingsBlankRune;
      SwitchCompat settingsBlankRune = ViewBindings.findChildViewById(rootView, id);
      if (settingsBlankRune == null) {
        break missingId;
      }

      id = R.id.settingsDailyWOReversed;
      SwitchCompat settingsDailyWOReversed = ViewBindings.findChildViewById(rootView, id);
      if (settingsDailyWOReversed == null) {
        break missingId;
      }

      id = R.id.settingsDisableHaptic;
      SwitchCompat settingsDisableHaptic = ViewBindings.findChildViewById(rootView, id);
      if (settingsDisableHaptic == null) {
        break missingId;
      }

      id = R.id.settingsFastPick;
      SwitchCompat settingsFastPick = ViewBindings.findChildViewById(rootView, id);
      if (settingsFastPick == null) {
        break missingId;
      }

      id = R.id.settingsForceDarkTheme;
      SwitchCompat settingsForceDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingsForceDarkTheme == null) {
        break missingId;
      }

      id = R.id.settingsNotify;
      SwitchCompat settingsNotify = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotify == null) {
        break missingId;
      }

      // The lookup's result type is inferred from the variable. So a view with this id that is not
      // a LinearLayout throws ClassCastException at this assignment rather than counting as
      // missing.
      id = R.id.settingsRemoveAds;
      LinearLayout settingsRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (settingsRemoveAds == null) {
        break missingId;
      }

      id = R.id.settingsWithoutReversed;
      SwitchCompat settingsWithoutReversed = ViewBindings.findChildViewById(rootView, id);
      if (settingsWithoutReversed == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so binding a tree whose root is another view type
      // throws ClassCastException after all eleven lookups have succeeded.
      return new NewStartSettingsViewBinding((ScrollView) rootView, newStartBackupButton,
          newStartStatsButton, newStartStylingButton, settingsBlankRune, settingsDailyWOReversed,
          settingsDisableHaptic, settingsFastPick, settingsForceDarkTheme, settingsNotify,
          settingsRemoveAds, settingsWithoutReversed);
    }
    // The message carries the resource name, not the raw integer, so the missing view can be
    // traced back to its layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
