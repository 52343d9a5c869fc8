/*
 * Gives typed access to an ImageButton and a TextView inside the myspreads_item layout, which has
 * a RelativeLayout root. bind looks both up by id, share button first, and returns a binding only
 * when both are found. Both inflate overloads create the view and hand it to bind.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class MyspreadsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton mySpreadsItemShare;

  @NonNull
  public final TextView mySpreadsItemTitle;

  /**
   * Private, so instances come only from bind, which guarantees the non-null fields.
   */
  private MyspreadsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton mySpreadsItemShare, @NonNull TextView mySpreadsItemTitle) {
    this.rootView = rootView;
    this.mySpreadsItemShare = mySpreadsItemShare;
    this.mySpreadsItemTitle = mySpreadsItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myspreads_item, parent, false);
    // With attachToParent true, the view is added as the last child of parent after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // findChildViewById searches under rootView, not rootView itself, so a root that carries one
    // of these ids does not count.
    missingId: {
      id = R.id.mySpreadsItemShare;
      ImageButton mySpreadsItemShare = ViewBindings.findChildViewById(rootView, id);
      if (mySpreadsItemShare == null) {
        break missingId;
      }

      id = R.id.mySpreadsItemTitle;
      TextView mySpreadsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mySpreadsItemTitle == null) {
        break missingId;
      }

      return new MyspreadsItemBinding((RelativeLayout) rootView, mySpreadsItemShare,
          mySpreadsItemTitle);
    }
    // Reports the id that stopped the lookup, such as mySpreadsItemTitle when the share button
    // exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
