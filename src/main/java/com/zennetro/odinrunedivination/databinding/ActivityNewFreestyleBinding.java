/*
 * Binds the activity_new_freestyle layout. The root is a RelativeLayout, and the views include two
 * ImageViews, a FrameLayout container and a TextView. inflate builds the tree and passes its root
 * to bind. bind resolves the four views by id and stores them in final fields. The first view that
 * cannot be found stops binding with a NullPointerException naming its id.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityNewFreestyleBinding implements ViewBinding {
  /**
   * The layout's top element must be a RelativeLayout, because bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fsBlankRune;

  @NonNull
  public final ImageView fsRotateButton;

  @NonNull
  public final FrameLayout fsRunesContainer;

  @NonNull
  public final TextView textviewDrag;

  private ActivityNewFreestyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fsBlankRune, @NonNull ImageView fsRotateButton,
      @NonNull FrameLayout fsRunesContainer, @NonNull TextView textviewDrag) {
    this.rootView = rootView;
    this.fsBlankRune = fsBlankRune;
    this.fsRotateButton = fsRotateButton;
    this.fsRunesContainer = fsRunesContainer;
    this.textviewDrag = textviewDrag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFreestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFreestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, and the addView
    // below performs any requested attachment; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_new_freestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFreestyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked as fsBlankRune, fsRotateButton, fsRunesContainer, then textview_drag. If
    // fsRotateButton is missing, id holds it at the break and the later two are not checked.
    missingId: {
      id = R.id.fsBlankRune;
      ImageView fsBlankRune = ViewBindings.findChildViewById(rootView, id);
      if (fsBlankRune == null) {
        break missingId;
      }

      id = R.id.fsRotateButton;
      ImageView fsRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (fsRotateButton == null) {
        break missingId;
      }

      id = R.id.fsRunesContainer;
      FrameLayout fsRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsRunesContainer == null) {
        break missingId;
      }

      // The snake_case id textview_drag is stored in the camelCase field textviewDrag.
      id = R.id.textview_drag;
      TextView textviewDrag = ViewBindings.findChildViewById(rootView, id);
      if (textviewDrag == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; a root of another type fails the cast.
      return new ActivityNewFreestyleBinding((RelativeLayout) rootView, fsBlankRune, fsRotateButton,
          fsRunesContainer, textviewDrag);
    }
    // The message shows the id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
