/*
 * Binds the history_four layout to typed fields: four ImageViews named top, left, right and
 * bottom, a title TextView and a main LinearLayout. Inflation goes through inflate, which always
 * ends in bind. bind resolves each child by id and only then calls the private constructor. A
 * missing child stops the binding with an exception, so a returned object never holds a null
 * field.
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

public final class HistoryFourBinding implements ViewBinding {
  /**
   * The layout's root, handed back by getRoot; bind casts whatever view it receives to
   * LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hFourBottom;

  @NonNull
  public final ImageView hFourLeft;

  @NonNull
  public final ImageView hFourRight;

  @NonNull
  public final ImageView hFourTop;

  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final LinearLayout mainLayout;

  private HistoryFourBinding(@NonNull LinearLayout rootView, @NonNull ImageView hFourBottom,
      @NonNull ImageView hFourLeft, @NonNull ImageView hFourRight, @NonNull ImageView hFourTop,
      @NonNull TextView hOneTitle, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.hFourBottom = hFourBottom;
    this.hFourLeft = hFourLeft;
    this.hFourRight = hFourRight;
    this.hFourTop = hFourTop;
    this.hOneTitle = hOneTitle;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating with no parent and no attachment; the caller must add getRoot to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The root is added afterwards
    // with addView, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.history_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first null, so only one missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.h_four_bottom;
      ImageView hFourBottom = ViewBindings.findChildViewById(rootView, id);
      if (hFourBottom == null) {
        break missingId;
      }

      id = R.id.h_four_left;
      ImageView hFourLeft = ViewBindings.findChildViewById(rootView, id);
      if (hFourLeft == null) {
        break missingId;
      }

      id = R.id.h_four_right;
      ImageView hFourRight = ViewBindings.findChildViewById(rootView, id);
      if (hFourRight == null) {
        break missingId;
      }

      id = R.id.h_four_top;
      ImageView hFourTop = ViewBindings.findChildViewById(rootView, id);
      if (hFourTop == null) {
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

      return new HistoryFourBinding((LinearLayout) rootView, hFourBottom, hFourLeft, hFourRight,
          hFourTop, hOneTitle, mainLayout);
    }
    // getResourceName gives the full package:type/name form of the id, so the message points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
