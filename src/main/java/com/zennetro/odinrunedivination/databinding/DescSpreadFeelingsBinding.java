/*
 * Wraps an inflated desc_spread_feelings layout, giving typed access to its root scroll view, the
 * description text and seven rune image views. Either inflate overload builds the tree and hands
 * the root to bind, which looks up each id among the root's descendants and constructs the object
 * only at the end. bind can also be used by itself on a tree inflated elsewhere. Since every field
 * is final, an instance stays tied to the views it found when bound.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Binds the description text and the seven rune views of desc_spread_feelings. The constructor is reached only once all of them are found.
 */
public final class DescSpreadFeelingsBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind casts the given root to NestedScrollView, so any other root
   * type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView rune1;

  @NonNull
  public final ImageView rune2;

  @NonNull
  public final ImageView rune3;

  @NonNull
  public final ImageView rune4;

  @NonNull
  public final ImageView rune5;

  @NonNull
  public final ImageView rune6;

  @NonNull
  public final ImageView rune7;

  private DescSpreadFeelingsBinding(@NonNull NestedScrollView rootView, @NonNull TextView descText, @NonNull ImageView rune1, @NonNull ImageView rune2, @NonNull ImageView rune3, @NonNull ImageView rune4, @NonNull ImageView rune5, @NonNull ImageView rune6, @NonNull ImageView rune7) {
    this.rootView = rootView;
    this.descText = descText;
    this.rune1 = rune1;
    this.rune2 = rune2;
    this.rune3 = rune3;
    this.rune4 = rune4;
    this.rune5 = rune5;
    this.rune6 = rune6;
    this.rune7 = rune7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescSpreadFeelingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescSpreadFeelingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so layout params are generated from the parent's type while adding
    // stays under the flag; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.desc_spread_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that the layout lacks.
   */
  @NonNull
  public static DescSpreadFeelingsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it holding the id that was not found.
    int id;
    missingId: {
      // descText is checked first, so if it is absent the message names descText even when rune
      // views are missing too.
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The rune ids are checked in order from 1 to 7; with rune3 and rune6 absent, the message
      // names rune3.
      id = R.id.rune1;
      ImageView rune1 = ViewBindings.findChildViewById(rootView, id);
      if (rune1 == null) {
        break missingId;
      }

      id = R.id.rune2;
      ImageView rune2 = ViewBindings.findChildViewById(rootView, id);
      if (rune2 == null) {
        break missingId;
      }

      id = R.id.rune3;
      ImageView rune3 = ViewBindings.findChildViewById(rootView, id);
      if (rune3 == null) {
        break missingId;
      }

      id = R.id.rune4;
      ImageView rune4 = ViewBindings.findChildViewById(rootView, id);
      if (rune4 == null) {
        break missingId;
      }

      id = R.id.rune5;
      ImageView rune5 = ViewBindings.findChildViewById(rootView, id);
      if (rune5 == null) {
        break missingId;
      }

      id = R.id.rune6;
      ImageView rune6 = ViewBindings.findChildViewById(rootView, id);
      if (rune6 == null) {
        break missingId;
      }

      id = R.id.rune7;
      ImageView rune7 = ViewBindings.findChildViewById(rootView, id);
      if (rune7 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a NestedScrollView, and is
      // reached only after all eight lookups succeed.
      return new DescSpreadFeelingsBinding((NestedScrollView) rootView, descText, rune1, rune2, rune3, rune4, rune5, rune6, rune7);
    }
    // Only a break reaches this; getResourceName turns the id into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
