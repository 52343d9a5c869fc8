/*
 * Wraps the history_freestyle layout, whose root LinearLayout holds one ImageView and two
 * TextViews: an item title and a no-preview text. The inflate overloads inflate that layout and
 * pass its root to bind. bind checks the three ids in turn and throws on the first one not found.
 * Unlike the other history bindings it does not use the h_one_title id; its ids are camelCase
 * names matching the fields.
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

public final class HistoryFreestyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hFreestyleItemImage;

  @NonNull
  public final TextView hFreestyleItemTitle;

  /**
   * Required like the other two fields: bind fails if the layout lacks this view, whatever its
   * visibility.
   */
  @NonNull
  public final TextView hFreestyleNoPreview;

  private HistoryFreestyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hFreestyleItemImage, @NonNull TextView hFreestyleItemTitle,
      @NonNull TextView hFreestyleNoPreview) {
    this.rootView = rootView;
    this.hFreestyleItemImage = hFreestyleItemImage;
    this.hFreestyleItemTitle = hFreestyleItemTitle;
    this.hFreestyleNoPreview = hFreestyleNoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFreestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFreestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.history_freestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFreestyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned as the block's first step, so it always holds a value when the code after
    // this block reads it.
    missingId: {
      id = R.id.hFreestyleItemImage;
      ImageView hFreestyleItemImage = ViewBindings.findChildViewById(rootView, id);
      if (hFreestyleItemImage == null) {
        break missingId;
      }

      id = R.id.hFreestyleItemTitle;
      TextView hFreestyleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (hFreestyleItemTitle == null) {
        break missingId;
      }

      id = R.id.hFreestyleNoPreview;
      TextView hFreestyleNoPreview = ViewBindings.findChildViewById(rootView, id);
      if (hFreestyleNoPreview == null) {
        break missingId;
      }

      return new HistoryFreestyleBinding((LinearLayout) rootView, hFreestyleItemImage,
          hFreestyleItemTitle, hFreestyleNoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
