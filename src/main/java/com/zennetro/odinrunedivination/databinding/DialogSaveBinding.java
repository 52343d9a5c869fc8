/*
 * Binds the dialog_save layout: a LinearLayout root with an EditText and three TextViews, which
 * bind finds by id and exposes as public final fields. inflate builds the hierarchy and delegates
 * to bind. bind either returns a fully populated binding or throws naming the first id it could
 * not find.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DialogSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding adds no listeners. Reading the EditText's text or handling clicks on the TextViews
   * is left to whoever holds the binding.
   */
  @NonNull
  public final EditText dialogSaveInput;

  @NonNull
  public final TextView ssCancel;

  @NonNull
  public final TextView ssSave;

  @NonNull
  public final TextView ssTitle;

  private DialogSaveBinding(@NonNull LinearLayout rootView, @NonNull EditText dialogSaveInput,
      @NonNull TextView ssCancel, @NonNull TextView ssSave, @NonNull TextView ssTitle) {
    this.rootView = rootView;
    this.dialogSaveInput = dialogSaveInput;
    this.ssCancel = ssCancel;
    this.ssSave = ssSave;
    this.ssTitle = ssTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so bind receives the LinearLayout root itself. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The order matters only for the error. With ssSave and ssTitle both missing, id is
    // R.id.ssSave at the break, since ssSave is tried first.
    missingId: {
      id = R.id.dialogSaveInput;
      EditText dialogSaveInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaveInput == null) {
        break missingId;
      }

      id = R.id.ssCancel;
      TextView ssCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssCancel == null) {
        break missingId;
      }

      id = R.id.ssSave;
      TextView ssSave = ViewBindings.findChildViewById(rootView, id);
      if (ssSave == null) {
        break missingId;
      }

      id = R.id.ssTitle;
      TextView ssTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSaveBinding((LinearLayout) rootView, dialogSaveInput, ssCancel, ssSave,
          ssTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
