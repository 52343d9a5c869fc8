/*
 * Binds the dialog_load_spread layout, whose LinearLayout root must contain a RecyclerView with
 * the id loadSpreadRecycler. inflate builds the views, and bind checks for that one child before
 * wrapping it together with the root.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DialogLoadSpreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView loadSpreadRecycler;

  private DialogLoadSpreadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView loadSpreadRecycler) {
    this.rootView = rootView;
    this.loadSpreadRecycler = loadSpreadRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attachment, when requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_load_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadSpreadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // With a single lookup, id can only be R.id.loadSpreadRecycler when the error path after the
    // block runs.
    missingId: {
      id = R.id.loadSpreadRecycler;
      RecyclerView loadSpreadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadRecycler == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new DialogLoadSpreadBinding((LinearLayout) rootView, loadSpreadRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
