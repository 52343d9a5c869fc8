/*
 * Exposes the views of the cloud_upload_view layout as typed fields: an EditText, an
 * AppCompatSpinner, a ProgressBar and a FloatingActionButton in a LinearLayout. The inflate
 * overloads inflate the layout and pass the root to bind. bind verifies the four children one by
 * one and constructs the binding only if every lookup succeeds. The first failed lookup raises a
 * NullPointerException naming that view's resource.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CloudUploadViewBinding implements ViewBinding {
  /**
   * Root LinearLayout, available through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cuAuthorInput;

  @NonNull
  public final AppCompatSpinner cuCategorySpinner;

  @NonNull
  public final ProgressBar cuProgressBar;

  @NonNull
  public final FloatingActionButton cuUpload;

  private CloudUploadViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cuAuthorInput, @NonNull AppCompatSpinner cuCategorySpinner,
      @NonNull ProgressBar cuProgressBar, @NonNull FloatingActionButton cuUpload) {
    this.rootView = rootView;
    this.cuAuthorInput = cuAuthorInput;
    this.cuCategorySpinner = cuCategorySpinner;
    this.cuProgressBar = cuProgressBar;
    this.cuUpload = cuUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudUploadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudUploadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the root is added to the parent as a
    // separate step.
    View root = inflater.inflate(R.layout.cloud_upload_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudUploadViewBinding bind(@NonNull View rootView) {
    // Records which id is being resolved, so the code after the block knows which one failed.
    int id;
    // A null from any lookup breaks out here and skips the return, so no partial binding is
    // created.
    missingId: {
      id = R.id.cuAuthorInput;
      EditText cuAuthorInput = ViewBindings.findChildViewById(rootView, id);
      if (cuAuthorInput == null) {
        break missingId;
      }

      id = R.id.cuCategorySpinner;
      AppCompatSpinner cuCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (cuCategorySpinner == null) {
        break missingId;
      }

      id = R.id.cuProgressBar;
      ProgressBar cuProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cuProgressBar == null) {
        break missingId;
      }

      id = R.id.cuUpload;
      FloatingActionButton cuUpload = ViewBindings.findChildViewById(rootView, id);
      if (cuUpload == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new CloudUploadViewBinding((LinearLayout) rootView, cuAuthorInput, cuCategorySpinner,
          cuProgressBar, cuUpload);
    }
    // The message names the view in full, as in
    // "com.zennetro.odinrunedivination:id/cuCategorySpinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
