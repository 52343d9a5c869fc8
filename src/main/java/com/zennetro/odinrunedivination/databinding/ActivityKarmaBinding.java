/*
 * Binds the karma layout's views to typed final fields so callers can reach them without id
 * lookups. inflate creates the tree and hands its root to bind. bind looks up eighteen children
 * beneath the ConstraintLayout root, among them an ad view, three buttons, a tip text, nine image
 * views and several row containers. It takes the root itself as the main layout field. The binding
 * is built only if every lookup succeeds. Otherwise bind throws with the resource name of the
 * first missing id, which keeps a broken layout from leaving any field null.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.gms.ads.AdView;

public final class ActivityKarmaBinding implements ViewBinding {
  /**
   * Same object as karmaMainLayout; both are the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Ad banner view from the Google Mobile Ads library, bound here only as a reference.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button karmaButtonDesc;

  @NonNull
  public final Button karmaButtonGuess;

  @NonNull
  public final LinearLayout karmaCenterRow;

  @NonNull
  public final Button karmaDescFlow;

  @NonNull
  public final ImageView karmaEight;

  @NonNull
  public final LinearLayout karmaFirstRow;

  @NonNull
  public final ImageView karmaFive;

  @NonNull
  public final ImageView karmaFour;

  @NonNull
  public final LinearLayout karmaLastRow;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout karmaMainLayout;

  @NonNull
  public final ImageView karmaNine;

  @NonNull
  public final ImageView karmaOne;

  @NonNull
  public final ImageView karmaSeven;

  @NonNull
  public final ImageView karmaSix;

  @NonNull
  public final LinearLayout karmaSpreadContainer;

  @NonNull
  public final ImageView karmaThree;

  @NonNull
  public final TextView karmaTip;

  @NonNull
  public final ImageView karmaTwo;

  /**
   * Takes twenty references: the root and nineteen fields. Nine of them are ImageViews and several
   * are LinearLayouts, so arguments of the same type swapped here or in the bind call would
   * compile but bind the wrong views. The order must match the call at the end of bind exactly.
   */
  private ActivityKarmaBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull Button karmaButtonDesc, @NonNull Button karmaButtonGuess,
      @NonNull LinearLayout karmaCenterRow, @NonNull Button karmaDescFlow,
      @NonNull ImageView karmaEight, @NonNull LinearLayout karmaFirstRow,
      @NonNull ImageView karmaFive, @NonNull ImageView karmaFour,
      @NonNull LinearLayout karmaLastRow, @NonNull ConstraintLayout karmaMainLayout,
      @NonNull ImageView karmaNine, @NonNull ImageView karmaOne, @NonNull ImageView karmaSeven,
      @NonNull ImageView karmaSix, @NonNull LinearLayout karmaSpreadContainer,
      @NonNull ImageView karmaThree, @NonNull TextView karmaTip, @NonNull ImageView karmaTwo) {
    this.rootView = rootView;
    this.adView = adView;
    this.karmaButtonDesc = karmaButtonDesc;
    this.karmaButtonGuess = karmaButtonGuess;
    this.karmaCenterRow = karmaCenterRow;
    this.karmaDescFlow = karmaDescFlow;
    this.karmaEight = karmaEight;
    this.karmaFirstRow = karmaFirstRow;
    this.karmaFive = karmaFive;
    this.karmaFour = karmaFour;
    this.karmaLastRow = karmaLastRow;
    this.karmaMainLayout = karmaMainLayout;
    this.karmaNine = karmaNine;
    this.karmaOne = karmaOne;
    this.karmaSeven = karmaSeven;
    this.karmaSix = karmaSix;
    this.karmaSpreadContainer = karmaSpreadContainer;
    this.karmaThree = karmaThree;
    this.karmaTip = karmaTip;
    this.karmaTwo = karmaTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKarmaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKarmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root for bind. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_karma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id in a fixed order and reports only the first failure. If karmaTip and karmaTwo
   * are both absent, the message names karmaTip because it is checked first.
   */
  @NonNull
  public static ActivityKarmaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can name whichever view broke
      // out.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.karmaButtonDesc;
      Button karmaButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (karmaButtonDesc == null) {
        break missingId;
      }

      id = R.id.karmaButtonGuess;
      Button karmaButtonGuess = ViewBindings.findChildViewById(rootView, id);
      if (karmaButtonGuess == null) {
        break missingId;
      }

      id = R.id.karmaCenterRow;
      LinearLayout karmaCenterRow = ViewBindings.findChildViewById(rootView, id);
      if (karmaCenterRow == null) {
        break missingId;
      }

      id = R.id.karmaDescFlow;
      Button karmaDescFlow = ViewBindings.findChildViewById(rootView, id);
      if (karmaDescFlow == null) {
        break missingId;
      }

      id = R.id.karmaEight;
      ImageView karmaEight = ViewBindings.findChildViewById(rootView, id);
      if (karmaEight == null) {
        break missingId;
      }

      id = R.id.karmaFirstRow;
      LinearLayout karmaFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (karmaFirstRow == null) {
        break missingId;
      }

      id = R.id.karmaFive;
      ImageView karmaFive = ViewBindings.findChildViewById(rootView, id);
      if (karmaFive == null) {
        break missingId;
      }

      id = R.id.karmaFour;
      ImageView karmaFour = ViewBindings.findChildViewById(rootView, id);
      if (karmaFour == null) {
        break missingId;
      }

      id = R.id.karmaLastRow;
      LinearLayout karmaLastRow = ViewBindings.findChildViewById(rootView, id);
      if (karmaLastRow == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById looks only beneath rootView. This step
      // cannot break out, so id still holds the karmaLastRow value. Any later failure overwrites
      // id before breaking, so the message never names the wrong view. A root that is not a
      // ConstraintLayout throws ClassCastException here, after ten lookups have already passed.
      ConstraintLayout karmaMainLayout = (ConstraintLayout) rootView;

      id = R.id.karmaNine;
      ImageView karmaNine = ViewBindings.findChildViewById(rootView, id);
      if (karmaNine == null) {
        break missingId;
      }

      id = R.id.karmaOne;
      ImageView karmaOne = ViewBindings.findChildViewById(rootView, id);
      if (karmaOne == null) {
        break missingId;
      }

      id = R.id.karmaSeven;
      ImageView karmaSeven = ViewBindings.findChildViewById(rootView, id);
      if (karmaSeven == null) {
        break missingId;
      }

      id = R.id.karmaSix;
      ImageView karmaSix = ViewBindings.findChildViewById(rootView, id);
      if (karmaSix == null) {
        break missingId;
      }

      // Each lookup result is cast to its declared type at assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      id = R.id.karmaSpreadContainer;
      LinearLayout karmaSpreadContainer = ViewBindings.findChildViewById(rootView, id);
      if (karmaSpreadContainer == null) {
        break missingId;
      }

      id = R.id.karmaThree;
      ImageView karmaThree = ViewBindings.findChildViewById(rootView, id);
      if (karmaThree == null) {
        break missingId;
      }

      id = R.id.karmaTip;
      TextView karmaTip = ViewBindings.findChildViewById(rootView, id);
      if (karmaTip == null) {
        break missingId;
      }

      id = R.id.karmaTwo;
      ImageView karmaTwo = ViewBindings.findChildViewById(rootView, id);
      if (karmaTwo == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return views; rootView is passed twice, as the
      // root and as karmaMainLayout.
      return new ActivityKarmaBinding((ConstraintLayout) rootView, adView, karmaButtonDesc,
          karmaButtonGuess, karmaCenterRow, karmaDescFlow, karmaEight, karmaFirstRow, karmaFive,
          karmaFour, karmaLastRow, karmaMainLayout, karmaNine, karmaOne, karmaSeven, karmaSix,
          karmaSpreadContainer, karmaThree, karmaTip, karmaTwo);
    }
    // getResourceName turns the failing id into its package:type/name form, giving for example a
    // message ending in id/karmaTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
