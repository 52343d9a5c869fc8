/*
 * Wraps an inflated desc_spread_finance layout, giving typed access to its root scroll view and
 * five rune image views. The inflate overloads create the tree and pass the root to bind, which
 * looks up every id among the root's descendants and only then builds the object. bind can also be
 * applied to a tree inflated elsewhere. The fields are final, so each instance keeps the views it
 * found when bound.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Binds the five money spread rune views of desc_spread_finance. The constructor is reached only once all of them are found.
 */
public final class DescSpreadFinanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is enforced by the cast at the end of bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView runeFour;

  @NonNull
  public final ImageView runeOne;

  @NonNull
  public final ImageView runeSome;

  @NonNull
  public final ImageView runeThree;

  @NonNull
  public final ImageView runeTwo;

  private DescSpreadFinanceBinding(@NonNull NestedScrollView rootView, @NonNull ImageView runeFour, @NonNull ImageView runeOne, @NonNull ImageView runeSome, @NonNull ImageView runeThree, @NonNull ImageView runeTwo) {
    this.rootView = rootView;
    this.runeFour = runeFour;
    this.runeOne = runeOne;
    this.runeSome = runeSome;
    this.runeThree = runeThree;
    this.runeTwo = runeTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescSpreadFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescSpreadFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes the root's layout params; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.desc_spread_finance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that the layout lacks.
   */
  @NonNull
  public static DescSpreadFinanceBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // Checked in this order; if runeOne and runeThree are both absent, the message names
      // runeOne, the first to fail.
      id = R.id.runeFour;
      ImageView runeFour = ViewBindings.findChildViewById(rootView, id);
      if (runeFour == null) {
        break missingId;
      }

      id = R.id.runeOne;
      ImageView runeOne = ViewBindings.findChildViewById(rootView, id);
      if (runeOne == null) {
        break missingId;
      }

      id = R.id.runeSome;
      ImageView runeSome = ViewBindings.findChildViewById(rootView, id);
      if (runeSome == null) {
        break missingId;
      }

      id = R.id.runeThree;
      ImageView runeThree = ViewBindings.findChildViewById(rootView, id);
      if (runeThree == null) {
        break missingId;
      }

      id = R.id.runeTwo;
      ImageView runeTwo = ViewBindings.findChildViewById(rootView, id);
      if (runeTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a NestedScrollView, and only
      // runs once all five lookups have succeeded.
      return new DescSpreadFinanceBinding((NestedScrollView) rootView, runeFour, runeOne, runeSome, runeThree, runeTwo);
    }
    // Only reachable through a break; getResourceName yields the package:id/name form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
