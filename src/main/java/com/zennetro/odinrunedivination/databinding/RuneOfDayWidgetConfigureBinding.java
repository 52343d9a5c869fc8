/*
 * Binds the rune_of_day_widget_configure layout, a LinearLayout root with a single RecyclerView
 * child, to typed fields. inflate creates the tree and defers to bind, which checks that the
 * RecyclerView exists before constructing the binding, so rodWidgetConfigureRV is never null on a
 * returned instance.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class RuneOfDayWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rodWidgetConfigureRV;

  private RuneOfDayWidgetConfigureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rodWidgetConfigureRV) {
    this.rootView = rootView;
    this.rodWidgetConfigureRV = rodWidgetConfigureRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuneOfDayWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout attributes are not
    // turned into layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuneOfDayWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rune_of_day_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuneOfDayWidgetConfigureBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    missingId: {
      id = R.id.rodWidgetConfigureRV;
      RecyclerView rodWidgetConfigureRV = ViewBindings.findChildViewById(rootView, id);
      if (rodWidgetConfigureRV == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded, and the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new RuneOfDayWidgetConfigureBinding((LinearLayout) rootView, rodWidgetConfigureRV);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
