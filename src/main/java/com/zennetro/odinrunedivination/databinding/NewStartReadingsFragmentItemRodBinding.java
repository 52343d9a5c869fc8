/*
 * Gives typed access to a list item layout: a LinearLayout root holding an image and three text
 * views. inflate builds the item unattached, or attaches it by hand, and then bind looks up the
 * four children in a fixed order: keywords, rune image, rune title, title. On success every field
 * is non-null and final. On failure a NullPointerException names the first missing id, and the ids
 * after it are never checked.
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

public final class NewStartReadingsFragmentItemRodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newStartRODItemKeywords;

  @NonNull
  public final ImageView newStartRODItemRune;

  @NonNull
  public final TextView newStartRODItemRuneTitle;

  @NonNull
  public final TextView newStartRODItemTitle;

  private NewStartReadingsFragmentItemRodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newStartRODItemKeywords, @NonNull ImageView newStartRODItemRune,
      @NonNull TextView newStartRODItemRuneTitle, @NonNull TextView newStartRODItemTitle) {
    this.rootView = rootView;
    this.newStartRODItemKeywords = newStartRODItemKeywords;
    this.newStartRODItemRune = newStartRODItemRune;
    this.newStartRODItemRuneTitle = newStartRODItemRuneTitle;
    this.newStartRODItemTitle = newStartRODItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartReadingsFragmentItemRodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartReadingsFragmentItemRodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_start_readings_fragment_item_rod, parent, false);
    // Attaching is never left to the inflater. When true, the root is appended as the last child
    // of parent through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartReadingsFragmentItemRodBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the id just tried. Reaching the return means all four views were found. For
    // example, if keywords and rune exist but rune title is missing, id holds the rune title id at
    // the break.
    missingId: {
      id = R.id.newStartRODItemKeywords;
      TextView newStartRODItemKeywords = ViewBindings.findChildViewById(rootView, id);
      if (newStartRODItemKeywords == null) {
        break missingId;
      }

      id = R.id.newStartRODItemRune;
      ImageView newStartRODItemRune = ViewBindings.findChildViewById(rootView, id);
      if (newStartRODItemRune == null) {
        break missingId;
      }

      id = R.id.newStartRODItemRuneTitle;
      TextView newStartRODItemRuneTitle = ViewBindings.findChildViewById(rootView, id);
      if (newStartRODItemRuneTitle == null) {
        break missingId;
      }

      id = R.id.newStartRODItemTitle;
      TextView newStartRODItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newStartRODItemTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: keywords, rune image, rune title, title.
      // Swapping two TextViews here would still compile, so keep the order matched to the
      // constructor.
      return new NewStartReadingsFragmentItemRodBinding((LinearLayout) rootView,
          newStartRODItemKeywords, newStartRODItemRune, newStartRODItemRuneTitle,
          newStartRODItemTitle);
    }
    // This is reached only by a break, so id always holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
