/*
 * Wraps the new_start_ai_interpretation_cache_empty_item layout, whose only bound view is its
 * LinearLayout root. bind does no child lookups; it only checks for null and casts, so any
 * LinearLayout is accepted.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennetro.odinrunedivination.R;

public final class NewStartAiInterpretationCacheEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewStartAiInterpretationCacheEmptyItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartAiInterpretationCacheEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartAiInterpretationCacheEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_start_ai_interpretation_cache_empty_item, parent, false);
    if (attachToParent) {
      // The view is added as the last child of parent, which must not be null in this case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartAiInterpretationCacheEmptyItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and would
    // be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new NewStartAiInterpretationCacheEmptyItemBinding((LinearLayout) rootView);
  }
}
