/*
 * Binds the dialog_pick_item layout: a LinearLayout root holding an ImageView and a TextView. bind
 * finds both by id and stores them in public final fields. inflate is a thin wrapper that inflates
 * the layout and then delegates to bind.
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

/**
 * The binding has no setters or mutable state of its own. It only holds references, so the views'
 * content is changed through the fields themselves.
 */
public final class DialogPickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickDialogRuneImage;

  @NonNull
  public final TextView pickDialogRuneTitle;

  private DialogPickItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickDialogRuneImage, @NonNull TextView pickDialogRuneTitle) {
    this.rootView = rootView;
    this.pickDialogRuneImage = pickDialogRuneImage;
    this.pickDialogRuneTitle = pickDialogRuneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the row's own LinearLayout, which bind expects. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Example: if pickDialogRuneImage is present but pickDialogRuneTitle is missing, the break
    // leaves id as R.id.pickDialogRuneTitle, and that name goes into the exception message.
    missingId: {
      id = R.id.pickDialogRuneImage;
      ImageView pickDialogRuneImage = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogRuneImage == null) {
        break missingId;
      }

      id = R.id.pickDialogRuneTitle;
      TextView pickDialogRuneTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickDialogRuneTitle == null) {
        break missingId;
      }

      return new DialogPickItemBinding((LinearLayout) rootView, pickDialogRuneImage,
          pickDialogRuneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
