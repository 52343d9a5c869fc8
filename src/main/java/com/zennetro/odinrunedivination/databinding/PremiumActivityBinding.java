/*
 * Holds the views of the premium screen layout: a LinearLayout root, a close ImageView, and two
 * TextViews, buyNowButton and restorePurchaseButton. Both inflate overloads build the tree and
 * hand it to bind. bind checks the three ids in turn and returns a holder only when all are
 * present, otherwise throwing with the first missing name.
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

public final class PremiumActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buyNowButton;

  @NonNull
  public final TextView restorePurchaseButton;

  private PremiumActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonClose,
      @NonNull TextView buyNowButton, @NonNull TextView restorePurchaseButton) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buyNowButton = buyNowButton;
    this.restorePurchaseButton = restorePurchaseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. parent only supplies layout params, and a true
    // attachToParent adds the root by hand, failing if parent is null.
    View root = inflater.inflate(R.layout.premium_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run close, buy, restore. The first one that returns null ends the block, and
    // later ids go unchecked.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buyNowButton;
      TextView buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.restorePurchaseButton;
      TextView restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type.
      return new PremiumActivityBinding((LinearLayout) rootView, buttonClose, buyNowButton,
          restorePurchaseButton);
    }
    // Reached only through a break, so id names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
