/*
 * Wraps the learn-tab layout, whose root is a LinearLayout, and keeps a direct reference to its
 * one RecyclerView so callers skip repeated lookups. Both inflate overloads end in bind. bind
 * looks the RecyclerView up once, casts the root, and then either builds the immutable holder or
 * throws an exception that names the absent id.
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

public final class NewStartLearnFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newStartLearnTabRecycler;

  private NewStartLearnFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newStartLearnTabRecycler) {
    this.rootView = rootView;
    this.newStartLearnTabRecycler = newStartLearnTabRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartLearnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartLearnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet it still receives parent so the root's layout
    // params are built from it. Attaching is done by hand below, and that throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.new_start_learn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartLearnFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.newStartLearnTabRecycler;
      RecyclerView newStartLearnTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newStartLearnTabRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new NewStartLearnFragmentBinding((LinearLayout) rootView, newStartLearnTabRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
