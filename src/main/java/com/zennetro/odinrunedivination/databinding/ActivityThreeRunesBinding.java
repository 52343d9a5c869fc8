/*
 * Holds typed references to the views of the activity_three_runes layout: an AdView, three
 * buttons, three rune images, a LinearLayout and a description TextView. Both inflate methods end
 * in bind, which can also be called on a tree that is already inflated. bind looks up every child
 * by id in a fixed order and throws at the first one it cannot find, so a returned binding never
 * has an empty field. The fields are final and set once in the private constructor.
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

public final class ActivityThreeRunesBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private ActivityThreeRunesBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button buttonDescriptionFlow, @NonNull Button buttonMain, @NonNull Button buttonQ,
      @NonNull ImageView imageRuneCenter, @NonNull ImageView imageRuneLeft,
      @NonNull ImageView imageRuneRight, @NonNull LinearLayout mainLayout,
      @NonNull TextView showDesc) {
    this.rootView = rootView;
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
  public static ActivityThreeRunesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no container supplies layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeRunesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. The parent
    // is still passed so the inflater can build layout parameters that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_three_runes, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeRunesBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // The first null lookup breaks out of this block, which skips the remaining lookups and the
    // constructor call.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityThreeRunesBinding((RelativeLayout) rootView, adView, buttonDescriptionFlow,
          buttonMain, buttonQ, imageRuneCenter, imageRuneLeft, imageRuneRight, mainLayout,
          showDesc);
    }
    // Turns the numeric id into a full resource name; a failed buttonQ lookup gives
    // "com.zennetro.odinrunedivination:id/buttonQ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
