/*
 * Binds a layout with a LinearLayout root holding nine required views: seven ImageViews, a
 * TextView and an inner LinearLayout. inflate creates the root and passes it to bind. bind fetches
 * each view by ID from beneath the root and builds the instance only when all nine are present;
 * otherwise it throws a NullPointerException naming the first missing ID. The root is kept private
 * and reached through getRoot.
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

public final class HistoryChakraBinding implements ViewBinding {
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
  public final ImageView centerLeft;

  @NonNull
  public final ImageView centerRight;

  @NonNull
  public final TextView hOneTitle;

  /**
   * mainLayout is a LinearLayout found under the root, separate from rootView, which is the root
   * itself and is cast rather than looked up.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView upperCenter;

  private HistoryChakraBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomCenter,
      @NonNull ImageView bottomLast, @NonNull ImageView bottomLeft, @NonNull ImageView bottomRight,
      @NonNull ImageView centerLeft, @NonNull ImageView centerRight, @NonNull TextView hOneTitle,
      @NonNull LinearLayout mainLayout, @NonNull ImageView upperCenter) {
    this.rootView = rootView;
    this.bottomCenter = bottomCenter;
    this.bottomLast = bottomLast;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.hOneTitle = hOneTitle;
    this.mainLayout = mainLayout;
    this.upperCenter = upperCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryChakraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryChakraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout root itself, which
    // is what bind expects; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.history_chakra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryChakraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so the code after the labeled block knows which lookup
      // failed; if upperCenter, the last one checked, were missing, all eight earlier lookups
      // would run first and id would end as R.id.upperCenter.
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

      // h_one_title is searched only under this root, so the same ID used in other layouts does
      // not clash with this search.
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

      // Reached only when every lookup found a view; the cast requires the root to be a
      // LinearLayout.
      return new HistoryChakraBinding((LinearLayout) rootView, bottomCenter, bottomLast,
          bottomLeft, bottomRight, centerLeft, centerRight, hOneTitle, mainLayout, upperCenter);
    }
    // The label and this String share the name missingId, which Java allows because labels live in
    // a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
