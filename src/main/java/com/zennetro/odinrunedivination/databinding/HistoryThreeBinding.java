/*
 * Maps the history_three layout onto public final fields: a LinearLayout root with a title text
 * view, an inner LinearLayout and three image views named left, center and right. Both inflate
 * overloads funnel into bind, which checks the five ids in a fixed order and throws on the first
 * absent one. Because bind is the only creator, an instance always holds all five views.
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

public final class HistoryThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final ImageView hThreeCenter;

  @NonNull
  public final ImageView hThreeLeft;

  @NonNull
  public final ImageView hThreeRight;

  @NonNull
  public final LinearLayout mainLayout;

  private HistoryThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView hOneTitle,
      @NonNull ImageView hThreeCenter, @NonNull ImageView hThreeLeft, @NonNull ImageView hThreeRight,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.hOneTitle = hOneTitle;
    this.hThreeCenter = hThreeCenter;
    this.hThreeLeft = hThreeLeft;
    this.hThreeRight = hThreeRight;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone root with no parent and leaves attaching it to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching follows through addView so that root
    // stays the inflated view and bind receives it rather than the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.history_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks out with id naming the missing view.
    // For example, a layout that has h_one_title and h_three_center but lacks h_three_left breaks
    // at the third check.
    missingId: {
      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      id = R.id.h_three_center;
      ImageView hThreeCenter = ViewBindings.findChildViewById(rootView, id);
      if (hThreeCenter == null) {
        break missingId;
      }

      id = R.id.h_three_left;
      ImageView hThreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (hThreeLeft == null) {
        break missingId;
      }

      id = R.id.h_three_right;
      ImageView hThreeRight = ViewBindings.findChildViewById(rootView, id);
      if (hThreeRight == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the unchecked cast requires the layout's top
      // view to be a LinearLayout.
      return new HistoryThreeBinding((LinearLayout) rootView, hOneTitle, hThreeCenter, hThreeLeft,
          hThreeRight, mainLayout);
    }
    // Converts the failing id to its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
