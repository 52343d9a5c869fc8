/*
 * Binds one activity_online_item row: a LinearLayout root holding two TextViews and a FrameLayout,
 * each found by id. inflate takes an optional parent, inflates without attaching, attaches only
 * when asked, and hands the root to bind. bind checks the ids in the order author, runes, title,
 * throws for the first that is absent, and otherwise builds an object whose three fields are all
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityOnlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onlineItemAuthor;

  @NonNull
  public final FrameLayout onlineItemRunes;

  @NonNull
  public final TextView onlineItemTitle;

  private ActivityOnlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onlineItemAuthor, @NonNull FrameLayout onlineItemRunes,
      @NonNull TextView onlineItemTitle) {
    this.rootView = rootView;
    this.onlineItemAuthor = onlineItemAuthor;
    this.onlineItemRunes = onlineItemRunes;
    this.onlineItemTitle = onlineItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the row layout params built from that parent.
    // The returned root is still the row itself.
    View root = inflater.inflate(R.layout.activity_online_item, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable tracks the lookup in progress. If both onlineItemRunes and onlineItemTitle
    // were absent, the break happens with id equal to onlineItemRunes, and the message names only
    // that one.
    missingId: {
      id = R.id.onlineItemAuthor;
      TextView onlineItemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemAuthor == null) {
        break missingId;
      }

      id = R.id.onlineItemRunes;
      FrameLayout onlineItemRunes = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemRunes == null) {
        break missingId;
      }

      id = R.id.onlineItemTitle;
      TextView onlineItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ActivityOnlineItemBinding((LinearLayout) rootView, onlineItemAuthor,
          onlineItemRunes, onlineItemTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
