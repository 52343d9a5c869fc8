/*
 * Gives typed access to two TextViews in the new_start_ai_interpretation_cache_item layout under a
 * LinearLayout root. bind finds both by id, date first, and creates the binding only when both
 * exist. Both inflate overloads inflate the layout and then bind it.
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

public final class NewStartAiInterpretationCacheItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ihItemDate;

  @NonNull
  public final TextView ihItemQuestion;

  private NewStartAiInterpretationCacheItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ihItemDate, @NonNull TextView ihItemQuestion) {
    this.rootView = rootView;
    this.ihItemDate = ihItemDate;
    this.ihItemQuestion = ihItemQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartAiInterpretationCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartAiInterpretationCacheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.new_start_ai_interpretation_cache_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartAiInterpretationCacheItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // If ihItemDate is absent, the question view is never searched, and the exception names
    // ihItemDate even when both are absent.
    missingId: {
      id = R.id.ihItemDate;
      TextView ihItemDate = ViewBindings.findChildViewById(rootView, id);
      if (ihItemDate == null) {
        break missingId;
      }

      id = R.id.ihItemQuestion;
      TextView ihItemQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ihItemQuestion == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another type throws ClassCastException.
      return new NewStartAiInterpretationCacheItemBinding((LinearLayout) rootView, ihItemDate,
          ihItemQuestion);
    }
    // Turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
