/*
 * Gives typed access to one all_runes_row layout: an ImageView and two TextViews inside a
 * LinearLayout. The layout can be inflated through inflate, or a row view that already exists can
 * be passed to bind. bind checks the three ids in turn and returns a binding only when all are
 * found. Otherwise it throws with the missing view's resource name.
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

public final class AllRunesRowBinding implements ViewBinding {
  /**
   * Row root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewAll;

  @NonNull
  public final TextView textKeywordsAll;

  @NonNull
  public final TextView textViewAll;

  private AllRunesRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewAll,
      @NonNull TextView textKeywordsAll, @NonNull TextView textViewAll) {
    this.rootView = rootView;
    this.imageViewAll = imageViewAll;
    this.textKeywordsAll = textKeywordsAll;
    this.textViewAll = textViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllRunesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllRunesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, when given, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.all_runes_row, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllRunesRowBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the error message names the view that was not found.
    int id;
    // A null result at any step leaves the block at once, skipping later lookups.
    missingId: {
      id = R.id.imageView_all;
      ImageView imageViewAll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAll == null) {
        break missingId;
      }

      id = R.id.textKeywords_all;
      TextView textKeywordsAll = ViewBindings.findChildViewById(rootView, id);
      if (textKeywordsAll == null) {
        break missingId;
      }

      id = R.id.textView_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new AllRunesRowBinding((LinearLayout) rootView, imageViewAll, textKeywordsAll,
          textViewAll);
    }
    // Gives a name such as "com.zennetro.odinrunedivination:id/textView_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
