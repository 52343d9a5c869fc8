/*
 * Holds typed references into the history_karma layout: a title TextView, nine ImageViews named
 * one through nine, and four LinearLayouts (first, center and last row, plus a spread container).
 * Callers reach it through inflate, which inflates the layout and delegates to bind, or through
 * bind directly with an existing root. bind resolves all fourteen children by id and only then
 * calls the private constructor, so an instance either has every field set or is never created.
 * Which image sits in which row is decided by the layout, not by this class.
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

public final class HistoryKarmaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final LinearLayout karmaCenterRow;

  /**
   * The image fields, like the constructor parameters, are ordered alphabetically by name rather
   * than by number, so karmaEight comes before karmaOne.
   */
  @NonNull
  public final ImageView karmaEight;

  /**
   * The row and container LinearLayouts are bound as well, so code can reach them directly without
   * walking the tree from the root.
   */
  @NonNull
  public final LinearLayout karmaFirstRow;

  @NonNull
  public final ImageView karmaFive;

  @NonNull
  public final ImageView karmaFour;

  @NonNull
  public final LinearLayout karmaLastRow;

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
  public final ImageView karmaTwo;

  /**
   * Nine of these parameters are ImageViews and four are LinearLayouts, so swapping two of the
   * same type still compiles. The call in bind must keep this exact alphabetical order.
   */
  private HistoryKarmaBinding(@NonNull LinearLayout rootView, @NonNull TextView hOneTitle,
      @NonNull LinearLayout karmaCenterRow, @NonNull ImageView karmaEight,
      @NonNull LinearLayout karmaFirstRow, @NonNull ImageView karmaFive,
      @NonNull ImageView karmaFour, @NonNull LinearLayout karmaLastRow,
      @NonNull ImageView karmaNine, @NonNull ImageView karmaOne, @NonNull ImageView karmaSeven,
      @NonNull ImageView karmaSix, @NonNull LinearLayout karmaSpreadContainer,
      @NonNull ImageView karmaThree, @NonNull ImageView karmaTwo) {
    this.rootView = rootView;
    this.hOneTitle = hOneTitle;
    this.karmaCenterRow = karmaCenterRow;
    this.karmaEight = karmaEight;
    this.karmaFirstRow = karmaFirstRow;
    this.karmaFive = karmaFive;
    this.karmaFour = karmaFour;
    this.karmaLastRow = karmaLastRow;
    this.karmaNine = karmaNine;
    this.karmaOne = karmaOne;
    this.karmaSeven = karmaSeven;
    this.karmaSix = karmaSix;
    this.karmaSpreadContainer = karmaSpreadContainer;
    this.karmaThree = karmaThree;
    this.karmaTwo = karmaTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryKarmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryKarmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters for that container;
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.history_karma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryKarmaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run top to bottom and leave at the first null, and id then names that
    // view. For example, if karmaFive and karmaTwo are both absent, the message names karmaFive
    // because it is checked earlier.
    missingId: {
      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      id = R.id.karmaCenterRow;
      LinearLayout karmaCenterRow = ViewBindings.findChildViewById(rootView, id);
      if (karmaCenterRow == null) {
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

      id = R.id.karmaTwo;
      ImageView karmaTwo = ViewBindings.findChildViewById(rootView, id);
      if (karmaTwo == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new HistoryKarmaBinding((LinearLayout) rootView, hOneTitle, karmaCenterRow, karmaEight,
          karmaFirstRow, karmaFive, karmaFour, karmaLastRow, karmaNine, karmaOne, karmaSeven,
          karmaSix, karmaSpreadContainer, karmaThree, karmaTwo);
    }
    // Turns the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
