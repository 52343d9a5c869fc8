/*
 * Binds the history screen's views to typed final fields so callers can use them without id
 * lookups. inflate builds the layout and passes its root to bind. bind finds five views beneath
 * the LinearLayout root, among them a RecyclerView and a top bar. The object is built only when
 * every lookup succeeds. Otherwise bind throws with the resource name of the first missing id, so
 * a layout that drops or renames one of these views fails as soon as it is bound, not later on
 * first use.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hCloseButton;

  @NonNull
  public final ImageView hFilterButton;

  @NonNull
  public final TextView hHistoryFilterButton;

  /**
   * List view; this binding only holds the reference.
   */
  @NonNull
  public final RecyclerView hRecycler;

  @NonNull
  public final RelativeLayout topBarLayout;

  /**
   * Private; the argument order here must match the order in the bind call, where hCloseButton and
   * hFilterButton share a type and could be swapped unnoticed.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView hCloseButton,
      @NonNull ImageView hFilterButton, @NonNull TextView hHistoryFilterButton,
      @NonNull RecyclerView hRecycler, @NonNull RelativeLayout topBarLayout) {
    this.rootView = rootView;
    this.hCloseButton = hCloseButton;
    this.hFilterButton = hFilterButton;
    this.hHistoryFilterButton = hHistoryFilterButton;
    this.hRecycler = hRecycler;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view; attaching is done by hand
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that the code after the block reports the view whose
      // lookup broke out.
      id = R.id.hCloseButton;
      ImageView hCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (hCloseButton == null) {
        break missingId;
      }

      id = R.id.hFilterButton;
      ImageView hFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (hFilterButton == null) {
        break missingId;
      }

      id = R.id.hHistoryFilterButton;
      TextView hHistoryFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (hHistoryFilterButton == null) {
        break missingId;
      }

      id = R.id.hRecycler;
      // The lookup result is cast to the declared type, so an element of another class under this
      // id throws ClassCastException instead of being treated as missing.
      RecyclerView hRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hRecycler == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Reached only when all five views are found; the root cast fails if the top element is not
      // a LinearLayout.
      return new ActivityHistoryBinding((LinearLayout) rootView, hCloseButton, hFilterButton,
          hHistoryFilterButton, hRecycler, topBarLayout);
    }
    // The message carries the full resource name, for example ending in id/hRecycler when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
