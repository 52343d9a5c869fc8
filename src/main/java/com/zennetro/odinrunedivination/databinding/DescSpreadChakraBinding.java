/*
 * Wraps an inflated desc_spread_chakra layout so callers reach its root scroll view and seven rune
 * image views as typed fields instead of looking each one up. Both inflate overloads create the
 * view tree and pass its root to bind, which looks up every id among the root's descendants before
 * building the object. bind can also be called alone on a tree inflated elsewhere. All fields are
 * final, so an instance keeps the views found at bind time.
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
 * Binds the seven chakra rune views of desc_spread_chakra. The constructor is reached only once all of them are found.
 */
public final class DescSpreadChakraBinding implements ViewBinding {
  /**
   * Root of the layout and the view getRoot returns; its type is fixed by the cast at the end of
   * bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView runeFive;

  @NonNull
  public final ImageView runeFour;

  @NonNull
  public final ImageView runeOne;

  @NonNull
  public final ImageView runeSeven;

  @NonNull
  public final ImageView runeSix;

  @NonNull
  public final ImageView runeThree;

  @NonNull
  public final ImageView runeTwo;

  private DescSpreadChakraBinding(@NonNull NestedScrollView rootView, @NonNull ImageView runeFive, @NonNull ImageView runeFour, @NonNull ImageView runeOne, @NonNull ImageView runeSeven, @NonNull ImageView runeSix, @NonNull ImageView runeThree, @NonNull ImageView runeTwo) {
    this.rootView = rootView;
    this.runeFive = runeFive;
    this.runeFour = runeFour;
    this.runeOne = runeOne;
    this.runeSeven = runeSeven;
    this.runeSix = runeSix;
    this.runeThree = runeThree;
    this.runeTwo = runeTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescSpreadChakraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescSpreadChakraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so the root's layout params are built for the
    // parent's type, while attaching is left to the flag below; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.desc_spread_chakra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view that the layout lacks.
   */
  @NonNull
  public static DescSpreadChakraBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this order; if both runeFour and runeTwo are absent, the message names
      // runeFour because it fails first.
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

      // The cast throws ClassCastException if the root is not a NestedScrollView, but only after
      // all seven lookups have succeeded.
      return new DescSpreadChakraBinding((NestedScrollView) rootView, runeFive, runeFour, runeOne, runeSeven, runeSix, runeThree, runeTwo);
    }
    // Reached only through a break; getResourceName gives the full package:id/name form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
