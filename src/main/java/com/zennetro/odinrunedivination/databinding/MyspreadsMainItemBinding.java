/*
 * Gives typed access to six views in the myspreads_main_item layout: three TextViews, two
 * ImageViews and a nested LinearLayout, all under a LinearLayout root. bind searches for them one
 * by one in a fixed order and stops at the first one that is absent. A partly matching layout
 * therefore yields an exception, not a half-filled binding. Both inflate overloads create the view
 * and pass it to bind.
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

public final class MyspreadsMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msItemCardsNumber;

  @NonNull
  public final ImageView msItemCardsNumberImage;

  @NonNull
  public final TextView msItemDescription;

  @NonNull
  public final ImageView msItemPreview;

  /**
   * A LinearLayout inside the layout, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout msItemRunesCountContainer;

  @NonNull
  public final TextView msItemTitle;

  private MyspreadsMainItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView msItemCardsNumber, @NonNull ImageView msItemCardsNumberImage,
      @NonNull TextView msItemDescription, @NonNull ImageView msItemPreview,
      @NonNull LinearLayout msItemRunesCountContainer, @NonNull TextView msItemTitle) {
    this.rootView = rootView;
    this.msItemCardsNumber = msItemCardsNumber;
    this.msItemCardsNumberImage = msItemCardsNumberImage;
    this.msItemDescription = msItemDescription;
    this.msItemPreview = msItemPreview;
    this.msItemRunesCountContainer = msItemRunesCountContainer;
    this.msItemTitle = msItemTitle;
  }

  /**
   * Returns the root typed as LinearLayout rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadsMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's container-dependent layout attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myspreads_main_item, parent, false);
    // addView runs before bind, so an exception from bind still leaves the view attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadsMainItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Worked case: if msItemPreview is absent, the first three lookups succeed and id becomes
    // R.id.msItemPreview. The break then skips the container and title lookups, and the message
    // names msItemPreview.
    missingId: {
      id = R.id.msItemCardsNumber;
      TextView msItemCardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (msItemCardsNumber == null) {
        break missingId;
      }

      id = R.id.msItemCardsNumberImage;
      ImageView msItemCardsNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (msItemCardsNumberImage == null) {
        break missingId;
      }

      id = R.id.msItemDescription;
      TextView msItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (msItemDescription == null) {
        break missingId;
      }

      id = R.id.msItemPreview;
      ImageView msItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (msItemPreview == null) {
        break missingId;
      }

      id = R.id.msItemRunesCountContainer;
      LinearLayout msItemRunesCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (msItemRunesCountContainer == null) {
        break missingId;
      }

      id = R.id.msItemTitle;
      TextView msItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (msItemTitle == null) {
        break missingId;
      }

      // All six lookups succeeded. rootView is cast to LinearLayout, so any other root type throws
      // ClassCastException.
      return new MyspreadsMainItemBinding((LinearLayout) rootView, msItemCardsNumber,
          msItemCardsNumberImage, msItemDescription, msItemPreview, msItemRunesCountContainer,
          msItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
