/*
 * Gives typed access to the single RecyclerView in the new_start_daily_fragment layout and to its
 * LinearLayout root. Both inflate overloads end in bind. bind looks the RecyclerView up by id and
 * builds the binding, or throws a NullPointerException naming the id when the view is absent.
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

public final class NewStartDailyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newStartDailyTabRecycler;

  private NewStartDailyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newStartDailyTabRecycler) {
    this.rootView = rootView;
    this.newStartDailyTabRecycler = newStartDailyTabRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartDailyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartDailyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_start_daily_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartDailyFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // With only one lookup, a break always reports R.id.newStartDailyTabRecycler.
    missingId: {
      id = R.id.newStartDailyTabRecycler;
      RecyclerView newStartDailyTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newStartDailyTabRecycler == null) {
        break missingId;
      }

      // Cast to LinearLayout; another root type throws ClassCastException.
      return new NewStartDailyFragmentBinding((LinearLayout) rootView, newStartDailyTabRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
