/*
 * Holds the rate dialog's buttons as final fields, so click listeners can be set without
 * findViewById. An inflate overload builds the view tree and calls bind, which resolves each
 * button once and throws if one is absent. The holder never changes after construction.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Binds the three buttons of rate_me_dialog_view (rate now, later, already rated), with a
 * LinearLayout as root.
 */
public final class RateMeDialogViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rateAlready;

  @NonNull
  public final Button rateLater;

  @NonNull
  public final Button rateNow;

  /**
   * Private, so every instance comes out of bind with all three buttons found.
   */
  private RateMeDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button rateAlready,
      @NonNull Button rateLater, @NonNull Button rateNow) {
    this.rootView = rootView;
    this.rateAlready = rateAlready;
    this.rateLater = rateLater;
    this.rateNow = rateNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateMeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateMeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters. A true
    // attachToParent adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_me_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateMeDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id names the first view that was not found.
    missingId: {
      id = R.id.rateAlready;
      Button rateAlready = ViewBindings.findChildViewById(rootView, id);
      if (rateAlready == null) {
        break missingId;
      }

      id = R.id.rateLater;
      Button rateLater = ViewBindings.findChildViewById(rootView, id);
      if (rateLater == null) {
        break missingId;
      }

      id = R.id.rateNow;
      Button rateNow = ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RateMeDialogViewBinding((LinearLayout) rootView, rateAlready, rateLater, rateNow);
    }
    // For example, if rateLater is absent, id still holds R.id.rateLater, and the message ends
    // with a resource name of the form package:id/rateLater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
