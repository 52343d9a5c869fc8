/*
 * Wraps the new_start_ai_interpretation_cache_loading_item layout and binds nothing but its
 * LinearLayout root. The inflate overloads create the view, and bind only checks it for null and
 * casts it.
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

public final class NewStartAiInterpretationCacheLoadingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewStartAiInterpretationCacheLoadingItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartAiInterpretationCacheLoadingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns an unattached root, with no container given for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartAiInterpretationCacheLoadingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below is the only attach step.
    View root = inflater.inflate(R.layout.new_start_ai_interpretation_cache_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartAiInterpretationCacheLoadingItemBinding bind(@NonNull View rootView) {
    // Otherwise a null root would get through the cast unnoticed and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewStartAiInterpretationCacheLoadingItemBinding((LinearLayout) rootView);
  }
}
