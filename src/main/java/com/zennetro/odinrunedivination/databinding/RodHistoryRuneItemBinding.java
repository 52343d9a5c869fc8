/*
 * Wraps a row layout whose root is a HorizontalScrollView and exposes the one LinearLayout found
 * inside it through a field. An inflate overload builds the tree and passes it to bind, which
 * finds that container or throws.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Binding for R.layout.rod_history_rune_item: the row that holds one day's runes.
 */
public final class RodHistoryRuneItemBinding implements ViewBinding {
  /**
   * getRoot returns this scroll view, and bind casts the given root to it, so binding a tree with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout rodRunesContainer;

  private RodHistoryRuneItemBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout rodRunesContainer) {
    this.rootView = rootView;
    this.rodRunesContainer = rodRunesContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RodHistoryRuneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RodHistoryRuneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rod_history_rune_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RodHistoryRuneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rodRunesContainer;
      LinearLayout rodRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rodRunesContainer == null) {
        break missingId;
      }

      return new RodHistoryRuneItemBinding((HorizontalScrollView) rootView, rodRunesContainer);
    }
    // With only one lookup, a failure always names rodRunesContainer, in the form
    // package:id/rodRunesContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
