/*
 * Binds the freestyle layout's views to typed final fields so callers can use them directly.
 * inflate builds the tree and passes its root to bind. bind treats the root itself as the
 * freestyle container and looks up four more views beneath it, in a fixed order. If any of those
 * is absent, it throws with the resource name of the first missing id.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityFreestyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root by cast instead of looking it up
   * by id.
   */
  @NonNull
  public final RelativeLayout activityFreestyle;

  @NonNull
  public final ImageView blankRune;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView fsRotateButton;

  @NonNull
  public final TextView textviewDrag;

  private ActivityFreestyleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityFreestyle, @NonNull ImageView blankRune,
      @NonNull FrameLayout frameContainer, @NonNull ImageView fsRotateButton,
      @NonNull TextView textviewDrag) {
    this.rootView = rootView;
    this.activityFreestyle = activityFreestyle;
    this.blankRune = blankRune;
    this.frameContainer = frameContainer;
    this.fsRotateButton = fsRotateButton;
    this.textviewDrag = textviewDrag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so it returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_freestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreestyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only beneath rootView and
      // would not match the root itself. A root that is not a RelativeLayout throws
      // ClassCastException here, before any id is checked.
      RelativeLayout activityFreestyle = (RelativeLayout) rootView;

      // The lookups run in a fixed order. If both frame_container and textview_drag are absent,
      // frame_container is reported, because it is checked first.
      id = R.id.blank_rune;
      ImageView blankRune = ViewBindings.findChildViewById(rootView, id);
      if (blankRune == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.fsRotateButton;
      ImageView fsRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (fsRotateButton == null) {
        break missingId;
      }

      id = R.id.textview_drag;
      TextView textviewDrag = ViewBindings.findChildViewById(rootView, id);
      if (textviewDrag == null) {
        break missingId;
      }

      // Reached only after all four lookups return views; rootView is passed twice, once as the
      // root and once as the container field.
      return new ActivityFreestyleBinding((RelativeLayout) rootView, activityFreestyle, blankRune,
          frameContainer, fsRotateButton, textviewDrag);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
