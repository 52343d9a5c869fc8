/*
 * Gives typed access to the eleven required views of the activity_five_runes layout, with a
 * RelativeLayout as root. The views are five rune ImageViews, an AdView, three buttons, a
 * LinearLayout and a TextView. inflate builds the tree from that layout and passes it to bind.
 * bind checks the ids in a fixed order and builds the instance only when every one is found.
 * Otherwise it throws for the first missing id. Fields are final and set once, so a built instance
 * always holds the same non-null views.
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

public final class ActivityFiveRunesBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first, ahead of adView, so if both are absent the error names ImageRuneBottom.
   */
  @NonNull
  public final ImageView ImageRuneBottom;

  /**
   * An AdView from Google Mobile Ads. Nothing here loads an ad; the binding only holds it.
   */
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
  public final ImageView imageRuneFive;

  @NonNull
  public final ImageView imageRuneLeft;

  @NonNull
  public final ImageView imageRuneRight;

  /**
   * A LinearLayout found by the id main_layout beneath the root. It is not the root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Mapped from the id show_desc. It is the last view checked, so it is reported only when every
   * earlier id was found.
   */
  @NonNull
  public final TextView showDesc;

  /**
   * Private, so bind is the only path in, and it passes only views it has already found.
   */
  private ActivityFiveRunesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageRuneBottom, @NonNull AdView adView,
      @NonNull Button buttonDescriptionFlow, @NonNull Button buttonMain, @NonNull Button buttonQ,
      @NonNull ImageView imageRuneCenter, @NonNull ImageView imageRuneFive,
      @NonNull ImageView imageRuneLeft, @NonNull ImageView imageRuneRight,
      @NonNull LinearLayout mainLayout, @NonNull TextView showDesc) {
    this.rootView = rootView;
    this.ImageRuneBottom = ImageRuneBottom;
    this.adView = adView;
    this.buttonDescriptionFlow = buttonDescriptionFlow;
    this.buttonMain = buttonMain;
    this.buttonQ = buttonQ;
    this.imageRuneCenter = imageRuneCenter;
    this.imageRuneFive = imageRuneFive;
    this.imageRuneLeft = imageRuneLeft;
    this.imageRuneRight = imageRuneRight;
    this.mainLayout = mainLayout;
    this.showDesc = showDesc;
  }

  /**
   * Narrowed from View to RelativeLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiveRunesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiveRunesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching happens only through addView below, when
    // requested.
    View root = inflater.inflate(R.layout.activity_five_runes, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any inflated view of this layout can be passed in, e.g. one from the inflate overloads above.
   * The cast to RelativeLayout runs only after all eleven lookups succeed.
   */
  @NonNull
  public static ActivityFiveRunesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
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

      id = R.id.imageRuneFive;
      ImageView imageRuneFive = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneFive == null) {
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

      // Reached only when every lookup returned a view. A root of another type throws
      // ClassCastException here.
      return new ActivityFiveRunesBinding((RelativeLayout) rootView, ImageRuneBottom, adView,
          buttonDescriptionFlow, buttonMain, buttonQ, imageRuneCenter, imageRuneFive, imageRuneLeft,
          imageRuneRight, mainLayout, showDesc);
    }
    // e.g. "com.zennetro.odinrunedivination:id/show_desc" when that is the first view not found;
    // later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown once, for the first missing id only. Later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
