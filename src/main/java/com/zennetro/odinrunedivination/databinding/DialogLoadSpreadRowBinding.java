/*
 * Binds the dialog_load_spread_row layout. inflate builds a LinearLayout root, and bind collects
 * three of its descendants (a FrameLayout, a TextView and an ImageView) into final fields. The
 * three-argument inflate lets a caller pass a parent for layout params without attaching. bind
 * alone can wrap a hierarchy that was inflated elsewhere.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Instances come only from bind, so all three fields are non-null once an instance is constructed.
 */
public final class DialogLoadSpreadRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadSpreadItemContainer;

  @NonNull
  public final TextView loadSpreadItemText;

  @NonNull
  public final ImageView loadSpreadShare;

  private DialogLoadSpreadRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout loadSpreadItemContainer, @NonNull TextView loadSpreadItemText,
      @NonNull ImageView loadSpreadShare) {
    this.rootView = rootView;
    this.loadSpreadItemContainer = loadSpreadItemContainer;
    this.loadSpreadItemText = loadSpreadItemText;
    this.loadSpreadShare = loadSpreadShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadSpreadRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadSpreadRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params to the row's root
    // while leaving it detached. addView then attaches the root only on request.
    View root = inflater.inflate(R.layout.dialog_load_spread_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadSpreadRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order. If the text view and the share view are both absent, the error
    // names loadSpreadItemText, because it is tried first.
    missingId: {
      id = R.id.loadSpreadItemContainer;
      FrameLayout loadSpreadItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadItemContainer == null) {
        break missingId;
      }

      id = R.id.loadSpreadItemText;
      TextView loadSpreadItemText = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadItemText == null) {
        break missingId;
      }

      id = R.id.loadSpreadShare;
      ImageView loadSpreadShare = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadShare == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLoadSpreadRowBinding((LinearLayout) rootView, loadSpreadItemContainer,
          loadSpreadItemText, loadSpreadShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
