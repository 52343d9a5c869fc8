/*
 * Gives typed access to the ImageView and TextView inside the myspread_save_spread_flow_item
 * layout, whose root is a RelativeLayout. Either inflate overload creates a fresh view and passes
 * it to bind. bind searches for both children and builds the binding only when both exist.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class MyspreadSaveSpreadFlowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView msSaveItemDrag;

  @NonNull
  public final TextView msSaveItemTitle;

  private MyspreadSaveSpreadFlowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView msSaveItemDrag, @NonNull TextView msSaveItemTitle) {
    this.rootView = rootView;
    this.msSaveItemDrag = msSaveItemDrag;
    this.msSaveItemTitle = msSaveItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadSaveSpreadFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadSaveSpreadFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create fitting layout parameters even though the view is
    // not attached yet.
    View root = inflater.inflate(R.layout.myspread_save_spread_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadSaveSpreadFlowItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The drag view is looked up first, so if both views are absent the exception names
    // msSaveItemDrag.
    missingId: {
      id = R.id.msSaveItemDrag;
      ImageView msSaveItemDrag = ViewBindings.findChildViewById(rootView, id);
      if (msSaveItemDrag == null) {
        break missingId;
      }

      id = R.id.msSaveItemTitle;
      TextView msSaveItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (msSaveItemTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other view type throws ClassCastException.
      return new MyspreadSaveSpreadFlowItemBinding((RelativeLayout) rootView, msSaveItemDrag,
          msSaveItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
