/*
 * Binds a layout whose root is a LinearLayout containing one required EditText. Both inflate
 * methods end in bind, which returns an instance only when the EditText is found under the root,
 * so every constructed object has non-null fields.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DialogSaveSpreadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogSaveEdittext;

  private DialogSaveSpreadViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogSaveEdittext) {
    this.rootView = rootView;
    this.dialogSaveEdittext = dialogSaveEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveSpreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveSpreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params while attachToRoot stays false;
    // attaching happens below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_save_spread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveSpreadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_save_edittext;
      EditText dialogSaveEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaveEdittext == null) {
        break missingId;
      }

      return new DialogSaveSpreadViewBinding((LinearLayout) rootView, dialogSaveEdittext);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
