/*
 * Gives typed access to the single RecyclerView of the activity_edit_list layout under a
 * FrameLayout root, built either by inflating the layout or by binding an existing view tree.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityEditListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView editListRecycler;

  private ActivityEditListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView editListRecycler) {
    this.rootView = rootView;
    this.editListRecycler = editListRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the exception after the block can only name editListRecycler.
      id = R.id.editListRecycler;
      RecyclerView editListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (editListRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new ActivityEditListBinding((FrameLayout) rootView, editListRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
