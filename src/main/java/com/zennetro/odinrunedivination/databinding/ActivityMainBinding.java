/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without looking each one up. Either inflate overload builds the layout and passes its root to
 * bind. Code that already has an inflated root calls bind directly. bind finds eleven required
 * views by id and hands them to the private constructor. A holder therefore either has every view
 * or is never created, because bind throws a NullPointerException naming the first id it cannot
 * find. getRoot returns the RelativeLayout at the top of the tree so it can be displayed or
 * attached.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.gms.ads.AdView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so the top element of activity_main must be
   * a RelativeLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonQ;

  @NonNull
  public final ImageView imageRune;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout oneRuneMainContainer;

  @NonNull
  public final TextSwitcher oneRuneYesNoAdvice;

  @NonNull
  public final TextSwitcher oneRuneYesNoAnswer;

  @NonNull
  public final LinearLayout oneRuneYesNoLayout;

  @NonNull
  public final Button oneRuneYesNoShow;

  @NonNull
  public final TextView showDesc;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * final fields is ever null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button buttonMain, @NonNull Button buttonQ, @NonNull ImageView imageRune,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout oneRuneMainContainer,
      @NonNull TextSwitcher oneRuneYesNoAdvice, @NonNull TextSwitcher oneRuneYesNoAnswer,
      @NonNull LinearLayout oneRuneYesNoLayout, @NonNull Button oneRuneYesNoShow,
      @NonNull TextView showDesc) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonMain = buttonMain;
    this.buttonQ = buttonQ;
    this.imageRune = imageRune;
    this.mainLayout = mainLayout;
    this.oneRuneMainContainer = oneRuneMainContainer;
    this.oneRuneYesNoAdvice = oneRuneYesNoAdvice;
    this.oneRuneYesNoAnswer = oneRuneYesNoAnswer;
    this.oneRuneYesNoLayout = oneRuneYesNoLayout;
    this.oneRuneYesNoShow = oneRuneYesNoShow;
    this.showDesc = showDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height attributes are not resolved against
    // any container, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, even when the caller wants attachment.
    // Inflating with attachToRoot true would return the parent instead of the layout's root, and
    // bind needs the layout's root. The parent still supplies layout params here, and the view is
    // added by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that
    // failed. For example, if buttonMain and buttonQ are both absent, adView is found, the block
    // stops at buttonMain, and the message names only buttonMain.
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

      id = R.id.imageRune;
      ImageView imageRune = ViewBindings.findChildViewById(rootView, id);
      if (imageRune == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.oneRuneMainContainer;
      LinearLayout oneRuneMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneRuneMainContainer == null) {
        break missingId;
      }

      id = R.id.oneRuneYesNoAdvice;
      TextSwitcher oneRuneYesNoAdvice = ViewBindings.findChildViewById(rootView, id);
      if (oneRuneYesNoAdvice == null) {
        break missingId;
      }

      id = R.id.oneRuneYesNoAnswer;
      TextSwitcher oneRuneYesNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (oneRuneYesNoAnswer == null) {
        break missingId;
      }

      id = R.id.oneRuneYesNoLayout;
      LinearLayout oneRuneYesNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneRuneYesNoLayout == null) {
        break missingId;
      }

      id = R.id.oneRuneYesNoShow;
      Button oneRuneYesNoShow = ViewBindings.findChildViewById(rootView, id);
      if (oneRuneYesNoShow == null) {
        break missingId;
      }

      id = R.id.show_desc;
      TextView showDesc = ViewBindings.findChildViewById(rootView, id);
      if (showDesc == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityMainBinding((RelativeLayout) rootView, adView, buttonMain, buttonQ,
          imageRune, mainLayout, oneRuneMainContainer, oneRuneYesNoAdvice, oneRuneYesNoAnswer,
          oneRuneYesNoLayout, oneRuneYesNoShow, showDesc);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message shows the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
