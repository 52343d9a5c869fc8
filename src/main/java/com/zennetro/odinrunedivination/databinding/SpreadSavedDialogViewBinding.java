/*
 * Binds the spread_saved_dialog_view layout, a LinearLayout root with two TextViews, to typed
 * fields. bind finds sdClose and then sdShare, stops at the first one missing, and otherwise
 * constructs a binding whose two fields are both non-null.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class SpreadSavedDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before sdShare, so when both are missing the error names sdClose.
   */
  @NonNull
  public final TextView sdClose;

  @NonNull
  public final TextView sdShare;

  private SpreadSavedDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView sdClose,
      @NonNull TextView sdShare) {
    this.rootView = rootView;
    this.sdClose = sdClose;
    this.sdShare = sdShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreadSavedDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreadSavedDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spread_saved_dialog_view, parent, false);
    // Attaching after inflation with addView puts root at the end of parent's children, and parent
    // must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreadSavedDialogViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // A break leaves the labeled block and skips the return, so control reaches the exception only
    // on a missing view.
    missingId: {
      id = R.id.sdClose;
      TextView sdClose = ViewBindings.findChildViewById(rootView, id);
      if (sdClose == null) {
        break missingId;
      }

      id = R.id.sdShare;
      TextView sdShare = ViewBindings.findChildViewById(rootView, id);
      if (sdShare == null) {
        break missingId;
      }

      return new SpreadSavedDialogViewBinding((LinearLayout) rootView, sdClose, sdShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
