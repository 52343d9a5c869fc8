/*
 * Gives typed access to the eleven required views of the activity_finance_new layout, with a
 * RelativeLayout as root. The views are an AdView, three buttons, a hint TextView, five rune
 * ImageViews and a LinearLayout. inflate builds the tree from that layout and passes it to bind.
 * bind looks up the eleven ids in a fixed order and builds the instance only when all are present;
 * otherwise it throws, naming the first missing id. All fields are final references set once in
 * the private constructor.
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

public final class ActivityFinanceNewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is distinct from the mainLayout child.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AdView from Google Mobile Ads. The binding only holds it and loads nothing.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button mButtonAnswer;

  @NonNull
  public final Button mButtonDesc;

  @NonNull
  public final Button mButtonFlow;

  @NonNull
  public final TextView mHintText;

  /**
   * The rune ImageViews are declared and looked up in this order, not by the number in their
   * names, so mRuneCenterFour is checked before mRuneCenterThird.
   */
  @NonNull
  public final ImageView mRuneBottomFirst;

  @NonNull
  public final ImageView mRuneBottomSecond;

  @NonNull
  public final ImageView mRuneCenterFour;

  @NonNull
  public final ImageView mRuneCenterThird;

  @NonNull
  public final ImageView mRuneTopFive;

  /**
   * Typed here as a LinearLayout. The same id main_layout is a RelativeLayout in
   * ActivityFinanceBinding, because each binding reads its own layout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Private: only bind creates instances, after every view has been found.
   */
  private ActivityFinanceNewBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button mButtonAnswer, @NonNull Button mButtonDesc, @NonNull Button mButtonFlow,
      @NonNull TextView mHintText, @NonNull ImageView mRuneBottomFirst,
      @NonNull ImageView mRuneBottomSecond, @NonNull ImageView mRuneCenterFour,
      @NonNull ImageView mRuneCenterThird, @NonNull ImageView mRuneTopFive,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.mButtonAnswer = mButtonAnswer;
    this.mButtonDesc = mButtonDesc;
    this.mButtonFlow = mButtonFlow;
    this.mHintText = mHintText;
    this.mRuneBottomFirst = mRuneBottomFirst;
    this.mRuneBottomSecond = mRuneBottomSecond;
    this.mRuneCenterFour = mRuneCenterFour;
    this.mRuneCenterThird = mRuneCenterThird;
    this.mRuneTopFive = mRuneTopFive;
    this.mainLayout = mainLayout;
  }

  /**
   * Narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinanceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinanceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching stays under this method's control, through addView
    // below.
    View root = inflater.inflate(R.layout.activity_finance_new, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout for the final cast. Lookup failures are reported before that
   * cast is ever reached.
   */
  @NonNull
  public static ActivityFinanceNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.mButtonAnswer;
      Button mButtonAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mButtonAnswer == null) {
        break missingId;
      }

      id = R.id.mButtonDesc;
      Button mButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (mButtonDesc == null) {
        break missingId;
      }

      id = R.id.mButtonFlow;
      Button mButtonFlow = ViewBindings.findChildViewById(rootView, id);
      if (mButtonFlow == null) {
        break missingId;
      }

      id = R.id.mHintText;
      TextView mHintText = ViewBindings.findChildViewById(rootView, id);
      if (mHintText == null) {
        break missingId;
      }

      id = R.id.mRuneBottomFirst;
      ImageView mRuneBottomFirst = ViewBindings.findChildViewById(rootView, id);
      if (mRuneBottomFirst == null) {
        break missingId;
      }

      id = R.id.mRuneBottomSecond;
      ImageView mRuneBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (mRuneBottomSecond == null) {
        break missingId;
      }

      id = R.id.mRuneCenterFour;
      ImageView mRuneCenterFour = ViewBindings.findChildViewById(rootView, id);
      if (mRuneCenterFour == null) {
        break missingId;
      }

      // With both absent, the error names mRuneCenterFour, because it was checked one step
      // earlier.
      id = R.id.mRuneCenterThird;
      ImageView mRuneCenterThird = ViewBindings.findChildViewById(rootView, id);
      if (mRuneCenterThird == null) {
        break missingId;
      }

      id = R.id.mRuneTopFive;
      ImageView mRuneTopFive = ViewBindings.findChildViewById(rootView, id);
      if (mRuneTopFive == null) {
        break missingId;
      }

      // The snake-case id main_layout maps to the camel-case field mainLayout.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityFinanceNewBinding((RelativeLayout) rootView, adView, mButtonAnswer,
          mButtonDesc, mButtonFlow, mHintText, mRuneBottomFirst, mRuneBottomSecond, mRuneCenterFour,
          mRuneCenterThird, mRuneTopFive, mainLayout);
    }
    // Names only the first absent view, e.g. "com.zennetro.odinrunedivination:id/mRuneTopFive".
    // Views after it in the block are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
