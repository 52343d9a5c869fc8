/*
 * Binds the add_coin_dialog_view layout to typed fields: three TextViews and a RelativeLayout
 * container under a LinearLayout root. Callers go through inflate or bind. bind finds each child
 * by id, one after another, and builds the binding only when all four are present. A missing child
 * raises an exception naming its resource, so callers never see a partly filled binding.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class AddCoinDialogViewBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the bind method casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCoinDialogBuyCoins;

  @NonNull
  public final RelativeLayout addCoinDialogBuyContainer;

  @NonNull
  public final TextView addCoinDialogBuyTitle;

  @NonNull
  public final TextView addCoinDialogWatchAds;

  private AddCoinDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCoinDialogBuyCoins, @NonNull RelativeLayout addCoinDialogBuyContainer,
      @NonNull TextView addCoinDialogBuyTitle, @NonNull TextView addCoinDialogWatchAds) {
    this.rootView = rootView;
    this.addCoinDialogBuyCoins = addCoinDialogBuyCoins;
    this.addCoinDialogBuyContainer = addCoinDialogBuyContainer;
    this.addCoinDialogBuyTitle = addCoinDialogBuyTitle;
    this.addCoinDialogWatchAds = addCoinDialogWatchAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCoinDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCoinDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the attach step below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.add_coin_dialog_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCoinDialogViewBinding bind(@NonNull View rootView) {
    // Remembers the id of the latest lookup so the error after the block can report it.
    int id;
    // Lookups run in field order, and any null result jumps past the return to the error path.
    missingId: {
      id = R.id.addCoinDialogBuyCoins;
      TextView addCoinDialogBuyCoins = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuyCoins == null) {
        break missingId;
      }

      id = R.id.addCoinDialogBuyContainer;
      RelativeLayout addCoinDialogBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuyContainer == null) {
        break missingId;
      }

      id = R.id.addCoinDialogBuyTitle;
      TextView addCoinDialogBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuyTitle == null) {
        break missingId;
      }

      id = R.id.addCoinDialogWatchAds;
      TextView addCoinDialogWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogWatchAds == null) {
        break missingId;
      }

      // Reached only when all four children were found; a root that is not a LinearLayout fails
      // this cast.
      return new AddCoinDialogViewBinding((LinearLayout) rootView, addCoinDialogBuyCoins,
          addCoinDialogBuyContainer, addCoinDialogBuyTitle, addCoinDialogWatchAds);
    }
    // getResourceName turns the remembered id into text such as
    // "com.zennetro.odinrunedivination:id/addCoinDialogWatchAds".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
