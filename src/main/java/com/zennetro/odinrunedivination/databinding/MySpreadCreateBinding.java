/*
 * Binds the my_spread_create layout to typed public fields: a FrameLayout root holding two image
 * views, a text view and an inner FrameLayout. Either inflate overload hands its root to bind.
 * bind searches the four ids in the order msCreateBlank, msCreateContainer, msCreateDragText,
 * msCreateRotate and throws on the first one not found. The resulting holder never changes and
 * returns the outer FrameLayout through getRoot.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class MySpreadCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView msCreateBlank;

  /**
   * An inner FrameLayout found by id; it is a different view from the outer root returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout msCreateContainer;

  @NonNull
  public final TextView msCreateDragText;

  @NonNull
  public final ImageView msCreateRotate;

  private MySpreadCreateBinding(@NonNull FrameLayout rootView, @NonNull ImageView msCreateBlank,
      @NonNull FrameLayout msCreateContainer, @NonNull TextView msCreateDragText,
      @NonNull ImageView msCreateRotate) {
    this.rootView = rootView;
    this.msCreateBlank = msCreateBlank;
    this.msCreateContainer = msCreateContainer;
    this.msCreateDragText = msCreateDragText;
    this.msCreateRotate = msCreateRotate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpreadCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySpreadCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root. addView then attaches
    // it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_spread_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpreadCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id on the view that failed. For
    // a layout with msCreateBlank and msCreateContainer but no msCreateDragText, the third check
    // breaks and the message names msCreateDragText.
    missingId: {
      id = R.id.msCreateBlank;
      ImageView msCreateBlank = ViewBindings.findChildViewById(rootView, id);
      if (msCreateBlank == null) {
        break missingId;
      }

      id = R.id.msCreateContainer;
      FrameLayout msCreateContainer = ViewBindings.findChildViewById(rootView, id);
      if (msCreateContainer == null) {
        break missingId;
      }

      id = R.id.msCreateDragText;
      TextView msCreateDragText = ViewBindings.findChildViewById(rootView, id);
      if (msCreateDragText == null) {
        break missingId;
      }

      id = R.id.msCreateRotate;
      ImageView msCreateRotate = ViewBindings.findChildViewById(rootView, id);
      if (msCreateRotate == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the unchecked cast requires a FrameLayout
      // root.
      return new MySpreadCreateBinding((FrameLayout) rootView, msCreateBlank, msCreateContainer,
          msCreateDragText, msCreateRotate);
    }
    // Converts the missing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
