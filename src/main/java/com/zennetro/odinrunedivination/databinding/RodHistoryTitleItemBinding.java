/*
 * Wraps a history day heading so its two TextViews are reached through fields. An inflate overload
 * builds the view tree and hands it to bind, which resolves both texts once and throws if either
 * is absent.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Binding for R.layout.rod_history_title_item: a day's heading in the rune-of-day history, its weekday and its date.
 */
public final class RodHistoryTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rodDateMonth;

  @NonNull
  public final TextView rodDateTitle;

  /**
   * Private; bind is the only caller, once both texts are found.
   */
  private RodHistoryTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rodDateMonth,
      @NonNull TextView rodDateTitle) {
    this.rootView = rootView;
    this.rodDateMonth = rodDateMonth;
    this.rodDateTitle = rodDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RodHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_* attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RodHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rod_history_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RodHistoryTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rodDateMonth is looked up first, so if both texts are missing the message names it.
      id = R.id.rodDateMonth;
      TextView rodDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (rodDateMonth == null) {
        break missingId;
      }

      id = R.id.rodDateTitle;
      TextView rodDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rodDateTitle == null) {
        break missingId;
      }

      return new RodHistoryTitleItemBinding((LinearLayout) rootView, rodDateMonth, rodDateTitle);
    }
    // getResourceName renders the id that failed, for example package:id/rodDateTitle when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
