/*
 * Binds the rune_of_day_widget_configure_item layout, a RelativeLayout holding two images and a
 * title, to typed fields. bind checks the image, the premium image and the title in that order and
 * reports the first one that is absent. Only when all three exist does it call the private
 * constructor, so each public field is non-null.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class RuneOfDayWidgetConfigureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rodWidgetConfigureItemImage;

  @NonNull
  public final ImageView rodWidgetConfigureItemPremium;

  @NonNull
  public final TextView rodWidgetConfigureItemTitle;

  private RuneOfDayWidgetConfigureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rodWidgetConfigureItemImage,
      @NonNull ImageView rodWidgetConfigureItemPremium,
      @NonNull TextView rodWidgetConfigureItemTitle) {
    this.rootView = rootView;
    this.rodWidgetConfigureItemImage = rodWidgetConfigureItemImage;
    this.rodWidgetConfigureItemPremium = rodWidgetConfigureItemPremium;
    this.rodWidgetConfigureItemTitle = rodWidgetConfigureItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuneOfDayWidgetConfigureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuneOfDayWidgetConfigureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and root is added to parent below only when attachToParent
    // is true, after which bind still receives the same root.
    View root = inflater.inflate(R.layout.rune_of_day_widget_configure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuneOfDayWidgetConfigureItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // Each lookup below assigns id first, so a break out of this block leaves id on the view that
    // was not found; for example, if the title is absent, id equals
    // R.id.rodWidgetConfigureItemTitle and the message names it.
    missingId: {
      id = R.id.rodWidgetConfigureItemImage;
      ImageView rodWidgetConfigureItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rodWidgetConfigureItemImage == null) {
        break missingId;
      }

      id = R.id.rodWidgetConfigureItemPremium;
      ImageView rodWidgetConfigureItemPremium = ViewBindings.findChildViewById(rootView, id);
      if (rodWidgetConfigureItemPremium == null) {
        break missingId;
      }

      id = R.id.rodWidgetConfigureItemTitle;
      TextView rodWidgetConfigureItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rodWidgetConfigureItemTitle == null) {
        break missingId;
      }

      return new RuneOfDayWidgetConfigureItemBinding((RelativeLayout) rootView,
          rodWidgetConfigureItemImage, rodWidgetConfigureItemPremium, rodWidgetConfigureItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A broken layout is reported as a NullPointerException carrying the resource name, never as a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
