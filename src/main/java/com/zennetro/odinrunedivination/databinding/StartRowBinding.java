/*
 * Binds the start_row layout, whose root is a FrameLayout, and exposes a LinearLayout
 * startClickContainer, an ImageView and a title TextView as final fields. The inflate overloads
 * create the tree and pass it to bind, which finds all three children by ID or throws, naming the
 * first missing one.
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

public final class StartRowBinding implements ViewBinding {
  /**
   * A FrameLayout here, unlike the LinearLayout roots of the other bindings, so getRoot returns a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout startClickContainer;

  @NonNull
  public final ImageView startItemImage;

  @NonNull
  public final TextView startItemTitle;

  private StartRowBinding(@NonNull FrameLayout rootView,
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
  public static StartRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.start_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a FrameLayout; any other root type fails the cast on return with
   * ClassCastException.
   */
  @NonNull
  public static StartRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // startClickContainer is checked first, so it is the one named when it and later children
      // are all missing.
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

      return new StartRowBinding((FrameLayout) rootView, startClickContainer, startItemImage,
          startItemTitle);
    }
    // Turns the failing ID into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
