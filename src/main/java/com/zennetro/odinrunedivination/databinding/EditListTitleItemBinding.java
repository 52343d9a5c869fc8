/*
 * Binds a layout with a FrameLayout root and one required TextView. inflate creates the root and
 * adds it to the parent only on request, then bind finds the TextView or throws.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class EditListTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listRuneGridTitle;

  private EditListTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView listRuneGridTitle) {
    this.rootView = rootView;
    this.listRuneGridTitle = listRuneGridTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attachment happens in the addView
    // call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_list_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditListTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listRuneGridTitle;
      TextView listRuneGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (listRuneGridTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the root passed to bind to be that type; any other root
      // throws ClassCastException.
      return new EditListTitleItemBinding((FrameLayout) rootView, listRuneGridTitle);
    }
    // Reached only by the break above, when listRuneGridTitle is not found under the root; the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
