/*
 * Gives typed access to one quiz tile's image and text. An inflate overload builds the tile's view
 * tree and hands it to bind, which looks up both children and returns the holder; bind can also
 * run alone on a tree built elsewhere.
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
 * Binds quiz_main_fragment_item, one quiz tile: its rune image and its title.
 */
public final class QuizMainFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qmItemImage;

  @NonNull
  public final TextView qmItemText;

  private QuizMainFragmentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView qmItemImage, @NonNull TextView qmItemText) {
    this.rootView = rootView;
    this.qmItemImage = qmItemImage;
    this.qmItemText = qmItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizMainFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_* attributes are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizMainFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent by hand
    // afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.quiz_main_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each bound view by id; throws NullPointerException naming the first one missing.
   */
  @NonNull
  public static QuizMainFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the error names qmItemImage.
      id = R.id.qmItemImage;
      ImageView qmItemImage = ViewBindings.findChildViewById(rootView, id);
      if (qmItemImage == null) {
        break missingId;
      }

      id = R.id.qmItemText;
      TextView qmItemText = ViewBindings.findChildViewById(rootView, id);
      if (qmItemText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new QuizMainFragmentItemBinding((LinearLayout) rootView, qmItemImage, qmItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
