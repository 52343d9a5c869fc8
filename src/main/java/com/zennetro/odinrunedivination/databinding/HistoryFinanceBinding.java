/*
 * Binds a layout whose LinearLayout root contains seven required views: a TextView, five
 * ImageViews and an inner LinearLayout. inflate produces the root and passes it to bind. bind
 * finds each view under the root in a fixed order and either builds the instance or throws for the
 * first ID it cannot find.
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

public final class HistoryFinanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hOneTitle;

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

  @NonNull
  public final LinearLayout mainLayout;

  private HistoryFinanceBinding(@NonNull LinearLayout rootView, @NonNull TextView hOneTitle,
      @NonNull ImageView mRuneBottomFirst, @NonNull ImageView mRuneBottomSecond,
      @NonNull ImageView mRuneCenterFour, @NonNull ImageView mRuneCenterThird,
      @NonNull ImageView mRuneTopFive, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.hOneTitle = hOneTitle;
    this.mRuneBottomFirst = mRuneBottomFirst;
    this.mRuneBottomSecond = mRuneBottomSecond;
    this.mRuneCenterFour = mRuneCenterFour;
    this.mRuneCenterThird = mRuneCenterThird;
    this.mRuneTopFive = mRuneTopFive;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; the addView below does any
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.history_finance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFinanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with h_one_title and end with main_layout. Because each sets id first, a
      // missing mRuneCenterThird, for instance, stops the search after four successful lookups
      // with id equal to R.id.mRuneCenterThird.
      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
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

      // main_layout is searched beneath the root, so it names an inner LinearLayout distinct from
      // rootView.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Five of the arguments are ImageViews, so their order must match the constructor's
      // parameters; a swap would compile but attach each view to the wrong field. The cast
      // requires the root to be a LinearLayout.
      return new HistoryFinanceBinding((LinearLayout) rootView, hOneTitle, mRuneBottomFirst,
          mRuneBottomSecond, mRuneCenterFour, mRuneCenterThird, mRuneTopFive, mainLayout);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
