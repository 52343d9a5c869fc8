/*
 * Gives typed references to the views of the start_policy_item layout: a LinearLayout root, one
 * ImageView and a title TextView. The inflate overloads create the tree and hand its root to bind,
 * which finds both children by ID and either returns a binding with both set or throws.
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

public final class StartPolicyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView singleRuneStartItem;

  @NonNull
  public final TextView startItemTitle;

  private StartPolicyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView singleRuneStartItem, @NonNull TextView startItemTitle) {
    this.rootView = rootView;
    this.singleRuneStartItem = singleRuneStartItem;
    this.startItemTitle = startItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPolicyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPolicyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.start_policy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout because of the cast on return; a missing child is
   * reported by its ID name.
   */
  @NonNull
  public static StartPolicyItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.singleRuneStartItem;
      ImageView singleRuneStartItem = ViewBindings.findChildViewById(rootView, id);
      // Checked first, so if both children are missing the exception names singleRuneStartItem
      // only.
      if (singleRuneStartItem == null) {
        break missingId;
      }

      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      return new StartPolicyItemBinding((LinearLayout) rootView, singleRuneStartItem,
          startItemTitle);
    }
    // id still holds the ID that failed, since each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
