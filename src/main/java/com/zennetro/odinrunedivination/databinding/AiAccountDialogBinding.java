/*
 * Wraps the ai_account_dialog layout: a LinearLayout root with three TextViews and a SwitchCompat.
 * Both inflate methods lead to bind. bind resolves each required child by id and constructs the
 * binding only when none is missing. Otherwise it throws a NullPointerException that names the
 * first absent view.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class AiAccountDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final TextView signOutButton;

  @NonNull
  public final SwitchCompat switchDisableAiTranslations;

  @NonNull
  public final TextView titleText;

  private AiAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteAccountButton, @NonNull TextView signOutButton,
      @NonNull SwitchCompat switchDisableAiTranslations, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.deleteAccountButton = deleteAccountButton;
    this.signOutButton = signOutButton;
    this.switchDisableAiTranslations = switchDisableAiTranslations;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is attached by hand so that bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.ai_account_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAccountDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, so a break leaves it pointing at the missing view.
    int id;
    // Breaking out of this labeled block skips every later lookup as well as the return.
    missingId: {
      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      TextView signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.switchDisableAiTranslations;
      SwitchCompat switchDisableAiTranslations = ViewBindings.findChildViewById(rootView, id);
      if (switchDisableAiTranslations == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AiAccountDialogBinding((LinearLayout) rootView, deleteAccountButton, signOutButton,
          switchDisableAiTranslations, titleText);
    }
    // Reports the missing view by resource name, for example
    // "com.zennetro.odinrunedivination:id/signOutButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
