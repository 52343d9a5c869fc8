/*
 * Binds the my_spread_show layout, a ConstraintLayout root with a Guideline, two Buttons and a
 * FrameLayout, to typed fields. The inflate overloads produce a root and pass it to bind. bind
 * checks guideline2, msFlowButton, msShowButton and msShowContainer in that order and throws
 * naming the first absent one. A built holder therefore references all four views plus the root.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class MySpreadShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view that draws nothing, but it is still required, so
   * bind fails if the layout drops it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button msFlowButton;

  @NonNull
  public final Button msShowButton;

  @NonNull
  public final FrameLayout msShowContainer;

  private MySpreadShowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull Button msFlowButton, @NonNull Button msShowButton,
      @NonNull FrameLayout msShowContainer) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.msFlowButton = msFlowButton;
    this.msShowButton = msShowButton;
    this.msShowContainer = msShowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpreadShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySpreadShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's ConstraintLayout rather than the
    // parent. addView performs the attach on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.my_spread_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpreadShowBinding bind(@NonNull View rootView) {
    int id;
    // The guideline is checked first, so a layout lacking both guideline2 and msShowContainer
    // reports guideline2. id is updated before each lookup to make that possible.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.msFlowButton;
      Button msFlowButton = ViewBindings.findChildViewById(rootView, id);
      if (msFlowButton == null) {
        break missingId;
      }

      id = R.id.msShowButton;
      Button msShowButton = ViewBindings.findChildViewById(rootView, id);
      if (msShowButton == null) {
        break missingId;
      }

      id = R.id.msShowContainer;
      FrameLayout msShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (msShowContainer == null) {
        break missingId;
      }

      // Only full success reaches here; the unchecked cast requires a ConstraintLayout root.
      return new MySpreadShowBinding((ConstraintLayout) rootView, guideline2, msFlowButton,
          msShowButton, msShowContainer);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
