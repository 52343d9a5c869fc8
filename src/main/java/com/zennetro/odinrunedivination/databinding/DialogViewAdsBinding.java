/*
 * Binds a layout whose LinearLayout root holds six required views: a seek bar, two text views, two
 * buttons and a progress bar. Each inflate method inflates the layout and hands the root to bind.
 * bind looks up the six views in a fixed order and either returns an instance with every field set
 * or throws on the first one it cannot find. The getRoot override returns the root typed as
 * LinearLayout rather than plain View.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DialogViewAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar adsPriceBar;

  @NonNull
  public final TextView adsPriceCost;

  @NonNull
  public final TextView adsPriceTag;

  @NonNull
  public final AppCompatButton removeAds;

  @NonNull
  public final ProgressBar removeAdsProgress;

  @NonNull
  public final AppCompatButton restorePurch;

  private DialogViewAdsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar adsPriceBar, @NonNull TextView adsPriceCost,
      @NonNull TextView adsPriceTag, @NonNull AppCompatButton removeAds,
      @NonNull ProgressBar removeAdsProgress, @NonNull AppCompatButton restorePurch) {
    this.rootView = rootView;
    this.adsPriceBar = adsPriceBar;
    this.adsPriceCost = adsPriceCost;
    this.adsPriceTag = adsPriceTag;
    this.removeAds = removeAds;
    this.removeAdsProgress = removeAdsProgress;
    this.restorePurch = restorePurch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the addView call below, which means
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_view_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so a break leaves id set to the view that
      // was missing. For example, if adsPriceCost is absent, the block exits with id equal to
      // R.id.adsPriceCost and the remaining four lookups never run.
      id = R.id.adsPriceBar;
      AppCompatSeekBar adsPriceBar = ViewBindings.findChildViewById(rootView, id);
      if (adsPriceBar == null) {
        break missingId;
      }

      id = R.id.adsPriceCost;
      TextView adsPriceCost = ViewBindings.findChildViewById(rootView, id);
      if (adsPriceCost == null) {
        break missingId;
      }

      id = R.id.adsPriceTag;
      TextView adsPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (adsPriceTag == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      AppCompatButton removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.removeAdsProgress;
      ProgressBar removeAdsProgress = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsProgress == null) {
        break missingId;
      }

      id = R.id.restore_purch;
      AppCompatButton restorePurch = ViewBindings.findChildViewById(rootView, id);
      if (restorePurch == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new DialogViewAdsBinding((LinearLayout) rootView, adsPriceBar, adsPriceCost,
          adsPriceTag, removeAds, removeAdsProgress, restorePurch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
