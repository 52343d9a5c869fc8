/*
 * Binds the activity_new_aiinterpretation_item_overall layout, a LinearLayout root with one
 * required TextView. With a single view to find, bind checks it directly rather than through a
 * labelled block. The rule stays the same: a missing view means a NullPointerException naming its
 * id, and no holder is created.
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

public final class ActivityNewAiinterpretationItemOverallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saiOverallItemText;

  private ActivityNewAiinterpretationItemOverallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView saiOverallItemText) {
    this.rootView = rootView;
    this.saiOverallItemText = saiOverallItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationItemOverallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemOverallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; a non-null parent only
    // supplies layout params, and attachment happens through addView.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation_item_overall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemOverallBinding bind(@NonNull View rootView) {
      // The lookup covers only views under rootView, so a matching id elsewhere in the window is
      // not found.
      TextView saiOverallItemText = ViewBindings.findChildViewById(rootView, R.id.saiOverallItemText);
      if (saiOverallItemText == null) {
          // The id is turned into its resource name so the error points at the layout entry.
          String missingId = rootView.getResources().getResourceName(R.id.saiOverallItemText);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityNewAiinterpretationItemOverallBinding((LinearLayout) rootView, saiOverallItemText);

  }
}
