/*
 * Binds the start_runic_formulas layout: a FrameLayout root with a LinearLayout
 * startClickContainer, an ImageView and a title TextView. It has the same field set and lookup
 * order as the start_row binding but inflates a different layout resource. Callers use an inflate
 * overload or call bind on an existing tree, and bind returns only once all three children are
 * found.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class StartRunicFormulasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout startClickContainer;

  @NonNull
  public final ImageView startItemImage;

  @NonNull
  public final TextView startItemTitle;

  private StartRunicFormulasBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout startClickContainer, @NonNull ImageView startItemImage,
      @NonNull TextView startItemTitle) {
    this.rootView = rootView;
    this.startClickContainer = startClickContainer;
    this.startItemImage = startItemImage;
    this.startItemTitle = startItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRunicFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRunicFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_runic_formulas, parent, false);
    // A null parent here throws NullPointerException, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRunicFormulasBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Each step writes id before its lookup; if startItemImage is missing, id is
    // R.id.startItemImage when the break fires and startItemTitle is not looked up.
    missingId: {
      id = R.id.startClickContainer;
      LinearLayout startClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (startClickContainer == null) {
        break missingId;
      }

      id = R.id.startItemImage;
      ImageView startItemImage = ViewBindings.findChildViewById(rootView, id);
      if (startItemImage == null) {
        break missingId;
      }

      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the three lookups succeed, so a wrong root type with
      // missing children reports the missing child first.
      return new StartRunicFormulasBinding((FrameLayout) rootView, startClickContainer,
          startItemImage, startItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
