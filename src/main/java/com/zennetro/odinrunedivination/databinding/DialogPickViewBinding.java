/*
 * Binds the dialog_pick_view layout, whose ConstraintLayout root contains an ImageButton, a
 * RecyclerView, a TextSwitcher and the layouts around them. inflate builds the hierarchy and calls
 * bind. bind finds six descendants by id and reuses the root itself as pickDialogContainer, so
 * that field and getRoot return the same object. Any missing id makes bind throw, so a constructed
 * binding has all seven references set.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DialogPickViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton pickDialogClose;

  /**
   * Holds the root a second time under this name, so code using this field and code using getRoot
   * act on one view.
   */
  @NonNull
  public final ConstraintLayout pickDialogContainer;

  @NonNull
  public final RecyclerView pickDialogRV;

  /**
   * A TextSwitcher is itself a ViewGroup of child views. Only the switcher is bound here, not the
   * views inside it.
   */
  @NonNull
  public final TextSwitcher pickDialogSubtitle;

  @NonNull
  public final LinearLayout pickDialogSubtitleContainer;

  @NonNull
  public final TextView pickDialogTitle;

  @NonNull
  public final RelativeLayout pickDialogTopContainer;

  private DialogPickViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton pickDialogClose, @NonNull ConstraintLayout pickDialogContainer,
      @NonNull RecyclerView pickDialogRV, @NonNull TextSwitcher pickDialogSubtitle,
      @NonNull LinearLayout pickDialogSubtitleContainer, @NonNull TextView pickDialogTitle,
      @NonNull RelativeLayout pickDialogTopContainer) {
    this.rootView = rootView;
    this.pickDialogClose = pickDialogClose;
    this.pickDialogContainer = pickDialogContainer;
    this.pickDialogRV = pickDialogRV;
    this.pickDialogSubtitle = pickDialogSubtitle;
    this.pickDialogSubtitleContainer = pickDialogSubtitleContainer;
    this.pickDialogTitle = pickDialogTitle;
    this.pickDialogTopContainer = pickDialogTopContainer;
  }

  /**
   * Returns rootView, which is also the value stored in pickDialogContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the layout's top element. With true, the inflater would return
    // parent, and the casts in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.dialog_pick_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.pickDialogClose;
      ImageButton pickDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogClose == null) {
        break missingId;
      }

      // The container is the root view itself.
      ConstraintLayout pickDialogContainer = (ConstraintLayout) rootView;

      // ViewBindings.findChildViewById searches only beneath the root, so no lookup could find the
      // root by its own id. That is why the container comes from a cast instead.
      id = R.id.pickDialogRV;
      RecyclerView pickDialogRV = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogRV == null) {
        break missingId;
      }

      id = R.id.pickDialogSubtitle;
      TextSwitcher pickDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.pickDialogSubtitleContainer;
      LinearLayout pickDialogSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.pickDialogTitle;
      TextView pickDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogTitle == null) {
        break missingId;
      }

      id = R.id.pickDialogTopContainer;
      RelativeLayout pickDialogTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogTopContainer == null) {
        break missingId;
      }

      // Both the first argument and pickDialogContainer are casts of the same rootView. A root
      // that is not a ConstraintLayout has already thrown at the earlier cast.
      return new DialogPickViewBinding((ConstraintLayout) rootView, pickDialogClose,
          pickDialogContainer, pickDialogRV, pickDialogSubtitle, pickDialogSubtitleContainer,
          pickDialogTitle, pickDialogTopContainer);
    }
    // Reached only by a break, with id naming the failed lookup. For example, it is
    // R.id.pickDialogTitle when only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
