/*
 * Gives typed access to the views of the activity_chakras_spread layout: a RelativeLayout root
 * holding an AdView, seven ImageView slots named by their place, three buttons, a LinearLayout and
 * a description TextView. The inflate overloads build the tree and pass it to bind, which checks
 * thirteen ids in the alphabetical order of the field names and throws on the first that is
 * absent, so every public field of a returned binding is non-null.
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

public final class ActivityChakrasSpreadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Written with its full name, though the imported AdView names the same class.
   */
  @NonNull
  public final com.google.android.gms.ads.AdView adView;

  /**
   * One of the seven image slots; the binding only exposes them, and what each shows is set by the
   * caller.
   */
  @NonNull
  public final ImageView bottomCenter;

  @NonNull
  public final ImageView bottomLast;

  @NonNull
  public final ImageView bottomLeft;

  @NonNull
  public final ImageView bottomRight;

  @NonNull
  public final Button buttonDescriptionFlow;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonQ;

  @NonNull
  public final ImageView centerLeft;

  @NonNull
  public final ImageView centerRight;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView showDesc;

  @NonNull
  public final ImageView upperCenter;

  private ActivityChakrasSpreadBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView bottomCenter, @NonNull ImageView bottomLast, @NonNull ImageView bottomLeft,
      @NonNull ImageView bottomRight, @NonNull Button buttonDescriptionFlow,
      @NonNull Button buttonMain, @NonNull Button buttonQ, @NonNull ImageView centerLeft,
      @NonNull ImageView centerRight, @NonNull LinearLayout mainLayout, @NonNull TextView showDesc,
      @NonNull ImageView upperCenter) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomCenter = bottomCenter;
    this.bottomLast = bottomLast;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.buttonDescriptionFlow = buttonDescriptionFlow;
    this.buttonMain = buttonMain;
    this.buttonQ = buttonQ;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.mainLayout = mainLayout;
    this.showDesc = showDesc;
    this.upperCenter = upperCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChakrasSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChakrasSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater; attaching is done by hand below,
    // so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chakras_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChakrasSpreadBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after an early exit it holds the failing id; if
    // adView and bottomCenter resolve but bottomLast does not, the message ends in id/bottomLast.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottomCenter;
      ImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.bottomLast;
      ImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
      if (bottomLast == null) {
        break missingId;
      }

      id = R.id.bottomLeft;
      ImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottomRight;
      ImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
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

      id = R.id.centerLeft;
      ImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLeft == null) {
        break missingId;
      }

      id = R.id.centerRight;
      ImageView centerRight = ViewBindings.findChildViewById(rootView, id);
      if (centerRight == null) {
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

      id = R.id.upperCenter;
      ImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
      if (upperCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout; it runs
      // only after all thirteen lookups have succeeded.
      return new ActivityChakrasSpreadBinding((RelativeLayout) rootView, adView, bottomCenter,
          bottomLast, bottomLeft, bottomRight, buttonDescriptionFlow, buttonMain, buttonQ,
          centerLeft, centerRight, mainLayout, showDesc, upperCenter);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; the
    // failure is reported as a NullPointerException, so a caller catching it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
