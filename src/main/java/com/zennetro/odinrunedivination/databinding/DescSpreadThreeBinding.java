/*
 * Binds the desc_spread_three layout: a NestedScrollView root holding three rune ImageViews for
 * the center, end and start-left positions. inflate builds the tree and bind validates it,
 * returning a filled object or throwing when any view is missing.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DescSpreadThreeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView threeRuneCenter;

  @NonNull
  public final ImageView threeRuneEnd;

  @NonNull
  public final ImageView threeRuneStartLeft;

  /**
   * This constructor is private; bind calls it only after all three lookups succeed, so the fields
   * are never null.
   */
  private DescSpreadThreeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView threeRuneCenter, @NonNull ImageView threeRuneEnd,
      @NonNull ImageView threeRuneStartLeft) {
    this.rootView = rootView;
    this.threeRuneCenter = threeRuneCenter;
    this.threeRuneEnd = threeRuneEnd;
    this.threeRuneStartLeft = threeRuneStartLeft;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescSpreadThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescSpreadThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params; the explicit addView
    // then attaches when asked. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.desc_spread_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescSpreadThreeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first failure. If threeRuneCenter is missing, threeRuneEnd and
    // threeRuneStartLeft are never searched, and the message names the center id.
    missingId: {
      id = R.id.threeRuneCenter;
      ImageView threeRuneCenter = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneCenter == null) {
        break missingId;
      }

      id = R.id.threeRuneEnd;
      ImageView threeRuneEnd = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneEnd == null) {
        break missingId;
      }

      id = R.id.threeRuneStartLeft;
      ImageView threeRuneStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartLeft == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only at this point, after all children are found.
      return new DescSpreadThreeBinding((NestedScrollView) rootView, threeRuneCenter, threeRuneEnd,
          threeRuneStartLeft);
    }
    // id holds the lookup that broke out, and its package:id/name form completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
