/*
 * Binds the activity_new_aiinterpretation_item_card layout, a LinearLayout root with a nested
 * LinearLayout container, an ImageView and three TextViews. inflate creates the tree and passes
 * its root to bind. bind looks up the five views by id in a fixed order and builds the holder only
 * if all are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityNewAiinterpretationItemCardBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout saiCardItemCardContainer;

  @NonNull
  public final ImageView saiCardItemImage;

  @NonNull
  public final TextView saiCardItemName;

  @NonNull
  public final TextView saiCardItemPosition;

  @NonNull
  public final TextView saiCardItemText;

  /**
   * Only bind calls this constructor, after every lookup has returned a view.
   */
  private ActivityNewAiinterpretationItemCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout saiCardItemCardContainer, @NonNull ImageView saiCardItemImage,
      @NonNull TextView saiCardItemName, @NonNull TextView saiCardItemPosition,
      @NonNull TextView saiCardItemText) {
    this.rootView = rootView;
    this.saiCardItemCardContainer = saiCardItemCardContainer;
    this.saiCardItemImage = saiCardItemImage;
    this.saiCardItemName = saiCardItemName;
    this.saiCardItemPosition = saiCardItemPosition;
    this.saiCardItemText = saiCardItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationItemCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form gives a detached root whose layout width and height attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from that parent
    // while leaving attachment to the caller. A list adapter that adds the view itself can use
    // this with attachToParent false.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation_item_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is container, image, name, position, text. If name and text are both missing, id
    // stops at saiCardItemName, and that is the only view named.
    missingId: {
      id = R.id.saiCardItemCardContainer;
      LinearLayout saiCardItemCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemCardContainer == null) {
        break missingId;
      }

      id = R.id.saiCardItemImage;
      ImageView saiCardItemImage = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemImage == null) {
        break missingId;
      }

      id = R.id.saiCardItemName;
      TextView saiCardItemName = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemName == null) {
        break missingId;
      }

      id = R.id.saiCardItemPosition;
      TextView saiCardItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemPosition == null) {
        break missingId;
      }

      id = R.id.saiCardItemText;
      TextView saiCardItemText = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemText == null) {
        break missingId;
      }

      // Reached only when all five views were found; a non-LinearLayout root fails this cast.
      return new ActivityNewAiinterpretationItemCardBinding((LinearLayout) rootView,
          saiCardItemCardContainer, saiCardItemImage, saiCardItemName, saiCardItemPosition,
          saiCardItemText);
    }
    // The message carries the id's resource name so the missing view can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
