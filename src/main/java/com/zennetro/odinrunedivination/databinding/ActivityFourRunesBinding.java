/*
 * Holds typed references to the views of the four-runes layout so callers can use them without
 * repeated id lookups. A caller either calls one of the inflate methods, which inflate the layout
 * and pass its root to bind, or hands an already inflated tree to bind directly. bind looks up
 * each required child by id and builds the object only when every one is found. Otherwise it
 * throws with the resource name of the first id that failed. Every reference is final and set once
 * in the private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.gms.ads.AdView;

public final class ActivityFourRunesBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to this type, so
   * the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageRuneBottom;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button buttonDescriptionFlow;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonQ;

  @NonNull
  public final ImageView imageRuneCenter;

  @NonNull
  public final ImageView imageRuneLeft;

  @NonNull
  public final ImageView imageRuneRight;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView showDesc;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Several arguments share a type, so swapping two ImageViews or two Buttons here or in the bind
   * call would still compile but would bind the wrong views.
   */
  private ActivityFourRunesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageRuneBottom, @NonNull AdView adView,
      @NonNull Button buttonDescriptionFlow, @NonNull Button buttonMain, @NonNull Button buttonQ,
      @NonNull ImageView imageRuneCenter, @NonNull ImageView imageRuneLeft,
      @NonNull ImageView imageRuneRight, @NonNull LinearLayout mainLayout,
      @NonNull TextView showDesc) {
    this.rootView = rootView;
    this.ImageRuneBottom = ImageRuneBottom;
    this.adView = adView;
    this.buttonDescriptionFlow = buttonDescriptionFlow;
    this.buttonMain = buttonMain;
    this.buttonQ = buttonQ;
    this.imageRuneCenter = imageRuneCenter;
    this.imageRuneLeft = imageRuneLeft;
    this.imageRuneRight = imageRuneRight;
    this.mainLayout = mainLayout;
    this.showDesc = showDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFourRunesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFourRunesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent only supplies layout params, and attaching is done by hand below.
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_four_runes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFourRunesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is written before each lookup so that, if this lookup fails, the code after the block
      // names this view.
      id = R.id.ImageRuneBottom;
      ImageView ImageRuneBottom = ViewBindings.findChildViewById(rootView, id);
      if (ImageRuneBottom == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.buttonDescriptionFlow;
      Button buttonDescriptionFlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDescriptionFlow == null) {
        break missingId;
      }

      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.buttonQ;
      Button buttonQ = ViewBindings.findChildViewById(rootView, id);
      if (buttonQ == null) {
        break missingId;
      }

      id = R.id.imageRuneCenter;
      ImageView imageRuneCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneCenter == null) {
        break missingId;
      }

      id = R.id.imageRuneLeft;
      ImageView imageRuneLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneLeft == null) {
        break missingId;
      }

      id = R.id.imageRuneRight;
      ImageView imageRuneRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneRight == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.show_desc;
      TextView showDesc = ViewBindings.findChildViewById(rootView, id);
      if (showDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityFourRunesBinding((RelativeLayout) rootView, ImageRuneBottom, adView,
          buttonDescriptionFlow, buttonMain, buttonQ, imageRuneCenter, imageRuneLeft,
          imageRuneRight, mainLayout, showDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing show_desc
    // view produces a message ending in id/show_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
