/*
 * Binds the list_rune_grid_item layout, exposing its LinearLayout root as the grid container
 * together with an image view and a text view inside it. bind takes the container straight from
 * the root instead of looking it up by id, so listRuneGridContainer and getRoot return the same
 * object. The inflate overloads feed their root into bind, which then requires the image and text
 * ids in that order.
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

public final class ListRuneGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the root in bind, so changes made through it apply to
   * the whole item.
   */
  @NonNull
  public final LinearLayout listRuneGridContainer;

  @NonNull
  public final ImageView listRuneGridImage;

  @NonNull
  public final TextView listRuneGridText;

  private ListRuneGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listRuneGridContainer, @NonNull ImageView listRuneGridImage,
      @NonNull TextView listRuneGridText) {
    this.rootView = rootView;
    this.listRuneGridContainer = listRuneGridContainer;
    this.listRuneGridImage = listRuneGridImage;
    this.listRuneGridText = listRuneGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRuneGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRuneGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's own root, which bind relies on when
    // it treats that root as the container. addView attaches it afterwards if requested.
    View root = inflater.inflate(R.layout.list_rune_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRuneGridItemBinding bind(@NonNull View rootView) {
    // The root view itself is the grid container
    LinearLayout listRuneGridContainer = (LinearLayout) rootView;

    int id;
    // Only the image and text views are looked up. The container needs no check because it comes
    // from the root, which is cast before this block, so a non-LinearLayout root throws
    // ClassCastException before any lookup.
    missingId: {
      id = R.id.listRuneGridImage;
      ImageView listRuneGridImage = ViewBindings.findChildViewById(rootView, id);
      if (listRuneGridImage == null) {
        break missingId;
      }

      id = R.id.listRuneGridText;
      TextView listRuneGridText = ViewBindings.findChildViewById(rootView, id);
      if (listRuneGridText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as listRuneGridContainer, and both are
      // the same LinearLayout.
      return new ListRuneGridItemBinding((LinearLayout) rootView, listRuneGridContainer,
          listRuneGridImage, listRuneGridText);
    }
    // The exception message names the id left by the failed lookup, either listRuneGridImage or
    // listRuneGridText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
