/*
 * Binds the activity_my_spreads layout. inflate creates the view tree, and bind fetches three
 * required views by id into final fields under a FrameLayout root. Lookups run in a fixed order.
 * The first absent view stops binding with a NullPointerException naming its id, so a returned
 * holder never has a null field.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityMySpreadsBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts the given view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout msCreateSpread;

  @NonNull
  public final TextView msMainCreateText;

  @NonNull
  public final RecyclerView msMainRecycler;

  private ActivityMySpreadsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout msCreateSpread, @NonNull TextView msMainCreateText,
      @NonNull RecyclerView msMainRecycler) {
    this.rootView = rootView;
    this.msCreateSpread = msCreateSpread;
    this.msMainCreateText = msMainCreateText;
    this.msMainRecycler = msMainRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySpreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySpreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_my_spreads, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySpreadsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go msCreateSpread, msMainCreateText, then msMainRecycler. If both of the last two
    // are missing, id stops at msMainCreateText and only that view is reported.
    missingId: {
      id = R.id.msCreateSpread;
      LinearLayout msCreateSpread = ViewBindings.findChildViewById(rootView, id);
      if (msCreateSpread == null) {
        break missingId;
      }

      id = R.id.msMainCreateText;
      TextView msMainCreateText = ViewBindings.findChildViewById(rootView, id);
      if (msMainCreateText == null) {
        break missingId;
      }

      id = R.id.msMainRecycler;
      RecyclerView msMainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (msMainRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityMySpreadsBinding((FrameLayout) rootView, msCreateSpread, msMainCreateText,
          msMainRecycler);
    }
    // The numeric id is converted to its resource name so the message can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
