/*
 * Binds the history_one layout, a LinearLayout root with an ImageView (h_one_rune) and a title
 * TextView, to typed fields. inflate produces the root and passes it to bind. bind finds both
 * children and builds the instance through the private constructor, or throws if either one is
 * missing.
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

public final class HistoryOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hOneRune;

  @NonNull
  public final TextView hOneTitle;

  private HistoryOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView hOneRune,
      @NonNull TextView hOneTitle) {
    this.rootView = rootView;
    this.hOneRune = hOneRune;
    this.hOneTitle = hOneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds getRoot wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // h_one_rune is checked before h_one_title, so if both are absent the exception names
    // h_one_rune.
    missingId: {
      id = R.id.h_one_rune;
      ImageView hOneRune = ViewBindings.findChildViewById(rootView, id);
      if (hOneRune == null) {
        break missingId;
      }

      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HistoryOneBinding((LinearLayout) rootView, hOneRune, hOneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
