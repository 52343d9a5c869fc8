/*
 * Gives typed access to the views of the history_five layout: a title TextView, a main
 * LinearLayout and five ImageViews named top, left, center, right and bottom. Both inflate
 * overloads inflate that layout and hand its root to bind. bind finds every required child and
 * only then calls the private constructor, so bind is the only way an instance is made. Because
 * bind throws when any child is missing, every public field of a returned object is non-null.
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

public final class HistoryFiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hFiveBottom;

  @NonNull
  public final ImageView hFiveCenter;

  @NonNull
  public final ImageView hFiveLeft;

  @NonNull
  public final ImageView hFiveRight;

  @NonNull
  public final ImageView hFiveTop;

  /**
   * Found through h_one_title, the title id that HistoryFourBinding, HistoryKarmaBinding,
   * HistoryOneBinding and HistoryPersonBinding also look up.
   */
  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final LinearLayout mainLayout;

  private HistoryFiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView hFiveBottom,
      @NonNull ImageView hFiveCenter, @NonNull ImageView hFiveLeft, @NonNull ImageView hFiveRight,
      @NonNull ImageView hFiveTop, @NonNull TextView hOneTitle,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.hFiveBottom = hFiveBottom;
    this.hFiveCenter = hFiveCenter;
    this.hFiveLeft = hFiveLeft;
    this.hFiveRight = hFiveRight;
    this.hFiveTop = hFiveTop;
    this.hOneTitle = hOneTitle;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters for that container. Attaching is
    // done by hand below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.history_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id before the lookup, so a break leaves id naming the first absent
    // view. For example, if h_five_center and h_five_top are both missing, the message names
    // h_five_center, since it is checked first.
    missingId: {
      id = R.id.h_five_bottom;
      ImageView hFiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (hFiveBottom == null) {
        break missingId;
      }

      id = R.id.h_five_center;
      ImageView hFiveCenter = ViewBindings.findChildViewById(rootView, id);
      if (hFiveCenter == null) {
        break missingId;
      }

      id = R.id.h_five_left;
      ImageView hFiveLeft = ViewBindings.findChildViewById(rootView, id);
      if (hFiveLeft == null) {
        break missingId;
      }

      id = R.id.h_five_right;
      ImageView hFiveRight = ViewBindings.findChildViewById(rootView, id);
      if (hFiveRight == null) {
        break missingId;
      }

      id = R.id.h_five_top;
      ImageView hFiveTop = ViewBindings.findChildViewById(rootView, id);
      if (hFiveTop == null) {
        break missingId;
      }

      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new HistoryFiveBinding((LinearLayout) rootView, hFiveBottom, hFiveCenter, hFiveLeft,
          hFiveRight, hFiveTop, hOneTitle, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
