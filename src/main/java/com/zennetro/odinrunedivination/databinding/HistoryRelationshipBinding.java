/*
 * Binds the history_relationship layout to typed fields: a LinearLayout root holding a title text
 * view, an inner LinearLayout and ten image views arranged in upper, center and bottom rows.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind, and both paths end in bind. bind resolves every child id in a fixed order and stops at
 * the first one that is absent. The resulting object never changes after construction and exposes
 * the found views plus the root through getRoot.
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

public final class HistoryRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomCenter;

  @NonNull
  public final ImageView bottomLast;

  @NonNull
  public final ImageView bottomLeft;

  @NonNull
  public final ImageView bottomRight;

  @NonNull
  public final ImageView centerCenter;

  @NonNull
  public final ImageView centerLeft;

  @NonNull
  public final ImageView centerRight;

  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView upperCenter;

  @NonNull
  public final ImageView upperLeft;

  @NonNull
  public final ImageView upperRight;

  /**
   * Private so that only bind creates instances, and bind passes only views it has already found
   * to be non-null; no argument is checked here.
   */
  private HistoryRelationshipBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomCenter,
      @NonNull ImageView bottomLast, @NonNull ImageView bottomLeft, @NonNull ImageView bottomRight,
      @NonNull ImageView centerCenter, @NonNull ImageView centerLeft,
      @NonNull ImageView centerRight, @NonNull TextView hOneTitle,
      @NonNull LinearLayout mainLayout, @NonNull ImageView upperCenter,
      @NonNull ImageView upperLeft, @NonNull ImageView upperRight) {
    this.rootView = rootView;
    this.bottomCenter = bottomCenter;
    this.bottomLast = bottomLast;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.centerCenter = centerCenter;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.hOneTitle = hOneTitle;
    this.mainLayout = mainLayout;
    this.upperCenter = upperCenter;
    this.upperLeft = upperLeft;
    this.upperRight = upperRight;
  }

  /**
   * Returns the view that bind received, not mainLayout, which is a separate child LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root whose layout params are not
    // derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that layout params are built from the root's XML
    // attributes. Attaching stays false here and is done separately by addView, because inflating
    // with attachToRoot true would return the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.history_relationship, parent, false);
    // When attachToParent is true the parent is dereferenced, so callers must pass a non-null
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRelationshipBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only full success
    // reaches the return inside it. Lookups run in the order written, so if upperLeft and
    // upperRight are both absent, id is R.id.upperLeft when the break fires and the error names
    // that one.
    missingId: {
      id = R.id.bottomCenter;
      ImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.bottomLast;
      ImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
      if (bottomLast == null) {
        break missingId;
      }

      id = R.id.bottomLeft;
      ImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottomRight;
      ImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.centerCenter;
      ImageView centerCenter = ViewBindings.findChildViewById(rootView, id);
      if (centerCenter == null) {
        break missingId;
      }

      id = R.id.centerLeft;
      ImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLeft == null) {
        break missingId;
      }

      id = R.id.centerRight;
      ImageView centerRight = ViewBindings.findChildViewById(rootView, id);
      if (centerRight == null) {
        break missingId;
      }

      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.upperCenter;
      ImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
      if (upperCenter == null) {
        break missingId;
      }

      id = R.id.upperLeft;
      ImageView upperLeft = ViewBindings.findChildViewById(rootView, id);
      if (upperLeft == null) {
        break missingId;
      }

      id = R.id.upperRight;
      ImageView upperRight = ViewBindings.findChildViewById(rootView, id);
      if (upperRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a view whose top-level type
      // differs throws ClassCastException here.
      return new HistoryRelationshipBinding((LinearLayout) rootView, bottomCenter, bottomLast,
          bottomLeft, bottomRight, centerCenter, centerLeft, centerRight, hOneTitle, mainLayout,
          upperCenter, upperLeft, upperRight);
    }
    // Resolves the numeric id to its full resource name in the package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
