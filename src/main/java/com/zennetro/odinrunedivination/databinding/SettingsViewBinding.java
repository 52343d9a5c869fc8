/*
 * Binds the settings_view layout, a LinearLayout root with six SwitchCompat toggles, to typed
 * fields. inflate builds the tree and passes it to bind, which looks up each switch in a fixed
 * order and calls the private constructor only if all six are found. The first absent switch is
 * reported by resource name in a NullPointerException.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class SettingsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six switch fields are set once in the constructor and, being final, are never reassigned;
   * bind guarantees each one is non-null.
   */
  @NonNull
  public final SwitchCompat settingsBlankRune;

  @NonNull
  public final SwitchCompat settingsDailyWOReversed;

  @NonNull
  public final SwitchCompat settingsDisableHaptic;

  @NonNull
  public final SwitchCompat settingsFastPick;

  @NonNull
  public final SwitchCompat settingsNotify;

  @NonNull
  public final SwitchCompat settingsWithoutReversed;

  private SettingsViewBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat settingsBlankRune, @NonNull SwitchCompat settingsDailyWOReversed,
      @NonNull SwitchCompat settingsDisableHaptic, @NonNull SwitchCompat settingsFastPick,
      @NonNull SwitchCompat settingsNotify, @NonNull SwitchCompat settingsWithoutReversed) {
    this.rootView = rootView;
    this.settingsBlankRune = settingsBlankRune;
    this.settingsDailyWOReversed = settingsDailyWOReversed;
    this.settingsDisableHaptic = settingsDisableHaptic;
    this.settingsFastPick = settingsFastPick;
    this.settingsNotify = settingsNotify;
    this.settingsWithoutReversed = settingsWithoutReversed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to the constructor, typed concretely.
    return rootView;
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so the root is left detached and has no parent
    // to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // Lookups run in the same order as the fields; if both settingsFastPick and settingsNotify
    // were absent, the break at settingsFastPick fires first and only its name reaches the
    // message.
    missingId: {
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

      id = R.id.settingsNotify;
      SwitchCompat settingsNotify = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotify == null) {
        break missingId;
      }

      id = R.id.settingsWithoutReversed;
      SwitchCompat settingsWithoutReversed = ViewBindings.findChildViewById(rootView, id);
      if (settingsWithoutReversed == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, which is what makes the @NonNull
      // field annotations hold.
      return new SettingsViewBinding((LinearLayout) rootView, settingsBlankRune,
          settingsDailyWOReversed, settingsDisableHaptic, settingsFastPick, settingsNotify,
          settingsWithoutReversed);
    }
    // Turns the integer id left by the failing step into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
