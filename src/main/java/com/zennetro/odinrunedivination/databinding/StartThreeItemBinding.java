/*
 * Binds the views of the start_three_item layout: a LinearLayout root that holds a title text and
 * three rune images (left, center and right). Callers either use an inflate overload, which passes
 * the new root to bind, or call bind on a view that is already inflated. bind finds each child by
 * id and returns an object with direct references to all four. If any child is missing, bind
 * throws instead of returning a partial binding.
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

public final class StartThreeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startItemTitle;

  @NonNull
  public final ImageView threeRuneStartCenter;

  @NonNull
  public final ImageView threeRuneStartLeft;

  @NonNull
  public final ImageView threeRuneStartRight;

  private StartThreeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView startItemTitle,
      @NonNull ImageView threeRuneStartCenter, @NonNull ImageView threeRuneStartLeft,
      @NonNull ImageView threeRuneStartRight) {
    this.rootView = rootView;
    this.startItemTitle = startItemTitle;
    this.threeRuneStartCenter = threeRuneStartCenter;
    this.threeRuneStartLeft = threeRuneStartLeft;
    this.threeRuneStartRight = threeRuneStartRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so root is always
    // the layout itself rather than the parent that attaching would return; parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.start_three_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartThreeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds the failing id; a
    // full success returns from inside the block and never reaches the throw below.
    missingId: {
      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      id = R.id.threeRuneStartCenter;
      ImageView threeRuneStartCenter = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartCenter == null) {
        break missingId;
      }

      id = R.id.threeRuneStartLeft;
      ImageView threeRuneStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartLeft == null) {
        break missingId;
      }

      id = R.id.threeRuneStartRight;
      ImageView threeRuneStartRight = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartRight == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new StartThreeItemBinding((LinearLayout) rootView, startItemTitle,
          threeRuneStartCenter, threeRuneStartLeft, threeRuneStartRight);
    }
    // Example: if threeRuneStartLeft is absent, id equals R.id.threeRuneStartLeft at this point,
    // so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
