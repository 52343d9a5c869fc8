/*
 * Binds the desc_spread_rel layout, whose NestedScrollView root holds ten rune ImageViews. inflate
 * creates the tree and hands it to bind. bind searches for each view by id and builds the object
 * only when all ten are present; otherwise it throws naming the first one missing.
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

public final class DescSpreadRelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The fields are declared in the alphabetical order of their spelled-out names, and bind
   * searches in that same order. Each one is final and non-null once constructed.
   */
  @NonNull
  public final ImageView runeEight;

  @NonNull
  public final ImageView runeFive;

  @NonNull
  public final ImageView runeFour;

  @NonNull
  public final ImageView runeNine;

  @NonNull
  public final ImageView runeOne;

  @NonNull
  public final ImageView runeSeven;

  @NonNull
  public final ImageView runeSix;

  @NonNull
  public final ImageView runeTen;

  @NonNull
  public final ImageView runeThree;

  @NonNull
  public final ImageView runeTwo;

  /**
   * This constructor is private and does no checking of its own, because it is reached only from
   * bind after every lookup has returned a view.
   */
  private DescSpreadRelBinding(@NonNull NestedScrollView rootView, @NonNull ImageView runeEight,
      @NonNull ImageView runeFive, @NonNull ImageView runeFour, @NonNull ImageView runeNine,
      @NonNull ImageView runeOne, @NonNull ImageView runeSeven, @NonNull ImageView runeSix,
      @NonNull ImageView runeTen, @NonNull ImageView runeThree, @NonNull ImageView runeTwo) {
    this.rootView = rootView;
    this.runeEight = runeEight;
    this.runeFive = runeFive;
    this.runeFour = runeFour;
    this.runeNine = runeNine;
    this.runeOne = runeOne;
    this.runeSeven = runeSeven;
    this.runeSix = runeSix;
    this.runeTen = runeTen;
    this.runeThree = runeThree;
    this.runeTwo = runeTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescSpreadRelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescSpreadRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the addView
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.desc_spread_rel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescSpreadRelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters for the error reported. If runeTwo and runeThree are both missing, runeThree
    // is searched first and is the one named.
    missingId: {
      id = R.id.runeEight;
      ImageView runeEight = ViewBindings.findChildViewById(rootView, id);
      if (runeEight == null) {
        break missingId;
      }

      id = R.id.runeFive;
      ImageView runeFive = ViewBindings.findChildViewById(rootView, id);
      if (runeFive == null) {
        break missingId;
      }

      id = R.id.runeFour;
      ImageView runeFour = ViewBindings.findChildViewById(rootView, id);
      if (runeFour == null) {
        break missingId;
      }

      id = R.id.runeNine;
      ImageView runeNine = ViewBindings.findChildViewById(rootView, id);
      if (runeNine == null) {
        break missingId;
      }

      id = R.id.runeOne;
      ImageView runeOne = ViewBindings.findChildViewById(rootView, id);
      if (runeOne == null) {
        break missingId;
      }

      id = R.id.runeSeven;
      ImageView runeSeven = ViewBindings.findChildViewById(rootView, id);
      if (runeSeven == null) {
        break missingId;
      }

      id = R.id.runeSix;
      ImageView runeSix = ViewBindings.findChildViewById(rootView, id);
      if (runeSix == null) {
        break missingId;
      }

      id = R.id.runeTen;
      ImageView runeTen = ViewBindings.findChildViewById(rootView, id);
      if (runeTen == null) {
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

      // The root cast runs last, so a non-NestedScrollView root surfaces as ClassCastException
      // only when all ten runes exist.
      return new DescSpreadRelBinding((NestedScrollView) rootView, runeEight, runeFive, runeFour,
          runeNine, runeOne, runeSeven, runeSix, runeTen, runeThree, runeTwo);
    }
    // id still holds the lookup that broke out. Its full resource name, such as
    // package:id/runeSix, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
