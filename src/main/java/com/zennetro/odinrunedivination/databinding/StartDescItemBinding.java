/*
 * Binds the start_desc_item layout, a LinearLayout root holding two ImageViews and a title
 * TextView, to typed fields. bind searches startDescItemImage1, startDescItemImage2 and
 * startItemTitle in turn and constructs the binding only when all three are found, so each public
 * field is non-null.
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

public final class StartDescItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView startDescItemImage1;

  @NonNull
  public final ImageView startDescItemImage2;

  /**
   * Shares its id name with the title fields of the chakra and feelings start item bindings, but
   * each binding searches only within its own root.
   */
  @NonNull
  public final TextView startItemTitle;

  private StartDescItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView startDescItemImage1, @NonNull ImageView startDescItemImage2,
      @NonNull TextView startItemTitle) {
    this.rootView = rootView;
    this.startDescItemImage1 = startDescItemImage1;
    this.startDescItemImage2 = startDescItemImage2;
    this.startItemTitle = startItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartDescItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // If startDescItemImage2 is missing, the first lookup succeeds, id is then set to
    // R.id.startDescItemImage2, and the break skips the return with that id kept for the message.
    missingId: {
      id = R.id.startDescItemImage1;
      ImageView startDescItemImage1 = ViewBindings.findChildViewById(rootView, id);
      if (startDescItemImage1 == null) {
        break missingId;
      }

      id = R.id.startDescItemImage2;
      ImageView startDescItemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (startDescItemImage2 == null) {
        break missingId;
      }

      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StartDescItemBinding((LinearLayout) rootView, startDescItemImage1,
          startDescItemImage2, startItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
