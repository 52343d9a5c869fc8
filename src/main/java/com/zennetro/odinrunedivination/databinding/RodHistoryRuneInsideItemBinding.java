/*
 * Wraps one rune entry of a history day so its image and title are reached through fields. An
 * inflate overload builds the view tree and passes it to bind, which resolves both children once.
 * bind can also be used alone on a tree that already exists.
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

/**
 * Binding for R.layout.rod_history_rune_inside_item: one rune of a history day, its image and its title.
 */
public final class RodHistoryRuneInsideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rodInsideRuneImage;

  @NonNull
  public final TextView rodInsideTitle;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private RodHistoryRuneInsideItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rodInsideRuneImage,
      @NonNull TextView rodInsideTitle) {
    this.rootView = rootView;
    this.rodInsideRuneImage = rodInsideRuneImage;
    this.rodInsideTitle = rodInsideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RodHistoryRuneInsideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RodHistoryRuneInsideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call and done with addView afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rod_history_rune_inside_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RodHistoryRuneInsideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error reports when more than one view is absent;
      // rodInsideRuneImage comes first.
      id = R.id.rodInsideRuneImage;
      ImageView rodInsideRuneImage = ViewBindings.findChildViewById(rootView, id);
      if (rodInsideRuneImage == null) {
        break missingId;
      }

      id = R.id.rodInsideTitle;
      TextView rodInsideTitle = ViewBindings.findChildViewById(rootView, id);
      if (rodInsideTitle == null) {
        break missingId;
      }

      return new RodHistoryRuneInsideItemBinding((LinearLayout) rootView, rodInsideRuneImage, rodInsideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
