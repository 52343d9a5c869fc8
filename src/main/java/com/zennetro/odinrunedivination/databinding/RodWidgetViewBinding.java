/*
 * Binds the rod_widget_view layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and hands them all to the private constructor, so
 * every public field is non-null once a binding exists. A missing child makes bind throw rather
 * than return a partial binding.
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

public final class RodWidgetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rodWidgetContainer;

  @NonNull
  public final ImageView rodWidgetImage;

  @NonNull
  public final TextView rodWidgetTitle;

  private RodWidgetViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rodWidgetContainer, @NonNull ImageView rodWidgetImage,
      @NonNull TextView rodWidgetTitle) {
    this.rootView = rootView;
    this.rodWidgetContainer = rodWidgetContainer;
    this.rodWidgetImage = rodWidgetImage;
    this.rodWidgetTitle = rodWidgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RodWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RodWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout parameters for root, and attaching happens below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rod_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RodWidgetViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    missingId: {
      // The container needs no lookup and cannot be missing, but a root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout rodWidgetContainer = (LinearLayout) rootView;

      id = R.id.rodWidgetImage;
      ImageView rodWidgetImage = ViewBindings.findChildViewById(rootView, id);
      if (rodWidgetImage == null) {
        break missingId;
      }

      id = R.id.rodWidgetTitle;
      TextView rodWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (rodWidgetTitle == null) {
        break missingId;
      }

      return new RodWidgetViewBinding((LinearLayout) rootView, rodWidgetContainer, rodWidgetImage,
          rodWidgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
