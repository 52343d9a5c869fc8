/*
 * Binds the interpretation layout's views to typed final fields for direct use. inflate creates
 * the tree and passes its root to bind. bind looks up six views beneath the LinearLayout root,
 * among them a FlexboxLayout container from the flexbox library. The binding is built only when
 * all six are present. Otherwise bind throws with the resource name of the first missing id, in
 * the order the lookups run.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityInterpretationBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the received view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView intCloseButton;

  @NonNull
  public final TextView intInterpretationText;

  @NonNull
  public final ImageView intShareButton;

  @NonNull
  public final ImageView intSpreadImage;

  /**
   * Looked up like the other views. If the element under this id is not a FlexboxLayout, bind
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final FlexboxLayout intTextRunesContainer;

  @NonNull
  public final TextView intTitle;

  /**
   * Private, so every instance passes through bind's null checks. Arguments must stay in the same
   * order as the bind call, because pairs such as the two TextViews would compile if swapped.
   */
  private ActivityInterpretationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView intCloseButton, @NonNull TextView intInterpretationText,
      @NonNull ImageView intShareButton, @NonNull ImageView intSpreadImage,
      @NonNull FlexboxLayout intTextRunesContainer, @NonNull TextView intTitle) {
    this.rootView = rootView;
    this.intCloseButton = intCloseButton;
    this.intInterpretationText = intInterpretationText;
    this.intShareButton = intShareButton;
    this.intSpreadImage = intSpreadImage;
    this.intTextRunesContainer = intTextRunesContainer;
    this.intTitle = intTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout root, not the parent;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterpretationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is updated before each lookup so the code after the block knows which lookup failed.
      id = R.id.intCloseButton;
      ImageView intCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (intCloseButton == null) {
        break missingId;
      }

      id = R.id.intInterpretationText;
      TextView intInterpretationText = ViewBindings.findChildViewById(rootView, id);
      if (intInterpretationText == null) {
        break missingId;
      }

      id = R.id.intShareButton;
      ImageView intShareButton = ViewBindings.findChildViewById(rootView, id);
      if (intShareButton == null) {
        break missingId;
      }

      id = R.id.intSpreadImage;
      ImageView intSpreadImage = ViewBindings.findChildViewById(rootView, id);
      if (intSpreadImage == null) {
        break missingId;
      }

      // The generic lookup returns whatever view carries this id, and the assignment casts it to
      // FlexboxLayout.
      id = R.id.intTextRunesContainer;
      FlexboxLayout intTextRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (intTextRunesContainer == null) {
        break missingId;
      }

      id = R.id.intTitle;
      TextView intTitle = ViewBindings.findChildViewById(rootView, id);
      if (intTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast fails with ClassCastException if
      // the top element is not a LinearLayout.
      return new ActivityInterpretationBinding((LinearLayout) rootView, intCloseButton,
          intInterpretationText, intShareButton, intSpreadImage, intTextRunesContainer, intTitle);
    }
    // Only the first missing view is reported. If both intSpreadImage and intTitle are absent, the
    // message names intSpreadImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
