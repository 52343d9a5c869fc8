/*
 * Binds the readings-tab layout, whose root is a RelativeLayout, to its single RecyclerView.
 * inflate creates the view tree unattached and hands it to bind. bind finds the list by id and
 * returns an object that holds only final references to the root and that list, with no other
 * state.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class NewStartReadingsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView newStartReadingTabRecycler;

  private NewStartReadingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView newStartReadingTabRecycler) {
    this.rootView = rootView;
    this.newStartReadingTabRecycler = newStartReadingTabRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartReadingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved into layout params until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartReadingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_start_readings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartReadingsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.newStartReadingTabRecycler;
      // findChildViewById searches only the descendants of rootView. A root that carries this id
      // itself does not satisfy the lookup, and a root that is not a ViewGroup yields null here.
      RecyclerView newStartReadingTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newStartReadingTabRecycler == null) {
        break missingId;
      }

      return new NewStartReadingsFragmentBinding((RelativeLayout) rootView,
          newStartReadingTabRecycler);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // If the id has no name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
