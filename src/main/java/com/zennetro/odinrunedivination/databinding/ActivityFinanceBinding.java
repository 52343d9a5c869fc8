/*
 * Gives typed access to the ten required views of the activity_finance layout, one of them a
 * Google Mobile Ads AdView, with a RelativeLayout as root. inflate builds the tree from that
 * layout and hands it to bind. bind looks up the ten ids in order and returns a new instance only
 * if every view exists. Otherwise it throws, naming the first id that is missing. The instance
 * only holds references and has no other behaviour.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.gms.ads.AdView;

public final class ActivityFinanceBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is separate from mainLayout, which is a RelativeLayout found
   * by id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The AdView type comes from the Google Mobile Ads SDK. Nothing here loads an ad into it; the
   * binding only holds the reference.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonQ;

  @NonNull
  public final ImageView imageRuneBottom;

  @NonNull
  public final ImageView imageRuneCenter;

  @NonNull
  public final ImageView imageRuneLeft;

  @NonNull
  public final ImageView imageRuneRight;

  @NonNull
  public final ImageView imageRuneTop;

  /**
   * The field name is the camel-case form of the id main_layout, and show_desc maps to showDesc in
   * the same way.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView showDesc;

  /**
   * Reachable only from bind, which has checked every argument for null first.
   */
  private ActivityFinanceBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button buttonMain, @NonNull Button buttonQ, @NonNull ImageView imageRuneBottom,
      @NonNull ImageView imageRuneCenter, @NonNull ImageView imageRuneLeft,
      @NonNull ImageView imageRuneRight, @NonNull ImageView imageRuneTop,
      @NonNull RelativeLayout mainLayout, @NonNull TextView showDesc) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonMain = buttonMain;
    this.buttonQ = buttonQ;
    this.imageRuneBottom = imageRuneBottom;
    this.imageRuneCenter = imageRuneCenter;
    this.imageRuneLeft = imageRuneLeft;
    this.imageRuneRight = imageRuneRight;
    this.imageRuneTop = imageRuneTop;
    this.mainLayout = mainLayout;
    this.showDesc = showDesc;
  }

  /**
   * Returns the RelativeLayout root itself rather than a plain View, so no cast is needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added to parent only by the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_finance, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast runs only after all ten lookups succeed, so a
   * wrong root type with every id present gives ClassCastException rather than
   * NullPointerException.
   */
  @NonNull
  public static ActivityFinanceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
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

      id = R.id.imageRuneBottom;
      ImageView imageRuneBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneBottom == null) {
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

      id = R.id.imageRuneTop;
      ImageView imageRuneTop = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneTop == null) {
        break missingId;
      }

      // Looked up by the snake-case id, even though the field is camel-case.
      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.show_desc;
      TextView showDesc = ViewBindings.findChildViewById(rootView, id);
      if (showDesc == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new ActivityFinanceBinding((RelativeLayout) rootView, adView, buttonMain, buttonQ,
          imageRuneBottom, imageRuneCenter, imageRuneLeft, imageRuneRight, imageRuneTop, mainLayout,
          showDesc);
    }
    // e.g. "com.zennetro.odinrunedivination:id/show_desc" if show_desc is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on the first failed lookup. Views checked after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
