/*
 * Holds typed references for the day_rune_create_view layout: a FrameLayout root with an inner
 * FrameLayout, an AppCompatButton and an AppCompatEditText. Each inflate method inflates the
 * layout and hands the root to bind, which can also wrap a tree that is already inflated. bind
 * looks up all three children by id in order and stops at the first one that is missing. It then
 * throws with that view's resource name, so a binding is returned only when every field can be
 * set.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DayRuneCreateViewBinding implements ViewBinding {
  /**
   * Root FrameLayout, separate from the inner createDayAddContainer frame, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout createDayAddContainer;

  @NonNull
  public final AppCompatButton createDayDone;

  @NonNull
  public final AppCompatEditText createDayInput;

  private DayRuneCreateViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout createDayAddContainer, @NonNull AppCompatButton createDayDone,
      @NonNull AppCompatEditText createDayInput) {
    this.rootView = rootView;
    this.createDayAddContainer = createDayAddContainer;
    this.createDayDone = createDayDone;
    this.createDayInput = createDayInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayRuneCreateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayRuneCreateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the explicit attach step below is the only attachment.
    View root = inflater.inflate(R.layout.day_rune_create_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayRuneCreateViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which the error path reads after a break.
    int id;
    // Any missing child ends the search here, so no binding with a null field is built.
    missingId: {
      id = R.id.createDayAddContainer;
      FrameLayout createDayAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (createDayAddContainer == null) {
        break missingId;
      }

      id = R.id.createDayDone;
      AppCompatButton createDayDone = ViewBindings.findChildViewById(rootView, id);
      if (createDayDone == null) {
        break missingId;
      }

      id = R.id.createDayInput;
      AppCompatEditText createDayInput = ViewBindings.findChildViewById(rootView, id);
      if (createDayInput == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException for any other root type.
      return new DayRuneCreateViewBinding((FrameLayout) rootView, createDayAddContainer,
          createDayDone, createDayInput);
    }
    // Yields a name such as "com.zennetro.odinrunedivination:id/createDayInput" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
