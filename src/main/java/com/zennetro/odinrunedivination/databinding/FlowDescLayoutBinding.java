/*
 * Binds a layout with a RelativeLayout root and seven required children: an image button, an image
 * view, two text views, two linear layouts and a scroll view. Both inflate overloads funnel into
 * bind, which looks each child up under the root in a fixed order and stops at the first one that
 * is absent. The constructor is private and only reached after every lookup succeeds, so holders
 * of an instance can use all seven fields without null checks.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class FlowDescLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView descriptionOfRune;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView imageOfRune;

  @NonNull
  public final TextView nameOfRune;

  @NonNull
  public final ScrollView scrollViewFlow;

  @NonNull
  public final LinearLayout shareLayout;

  private FlowDescLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull TextView descriptionOfRune,
      @NonNull LinearLayout editLayout, @NonNull ImageView imageOfRune,
      @NonNull TextView nameOfRune, @NonNull ScrollView scrollViewFlow,
      @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.descriptionOfRune = descriptionOfRune;
    this.editLayout = editLayout;
    this.imageOfRune = imageOfRune;
    this.nameOfRune = nameOfRune;
    this.scrollViewFlow = scrollViewFlow;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout's own root rather than the parent; addView below then does the attaching.
    View root = inflater.inflate(R.layout.flow_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowDescLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both editLayout and shareLayout were absent,
      // the block breaks at editLayout and shareLayout is never searched.
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.descriptionOfRune;
      TextView descriptionOfRune = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOfRune == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.imageOfRune;
      ImageView imageOfRune = ViewBindings.findChildViewById(rootView, id);
      if (imageOfRune == null) {
        break missingId;
      }

      id = R.id.nameOfRune;
      TextView nameOfRune = ViewBindings.findChildViewById(rootView, id);
      if (nameOfRune == null) {
        break missingId;
      }

      id = R.id.scrollViewFlow;
      ScrollView scrollViewFlow = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFlow == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the root must be a RelativeLayout or the cast throws.
      return new FlowDescLayoutBinding((RelativeLayout) rootView, deleteButton, descriptionOfRune,
          editLayout, imageOfRune, nameOfRune, scrollViewFlow, shareLayout);
    }
    // getResourceName turns the integer ID into its full resource name, so the exception message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
