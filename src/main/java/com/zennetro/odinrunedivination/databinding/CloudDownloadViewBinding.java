/*
 * Binds the cloud_download_view layout to typed fields: a FloatingActionButton, an EditText and a
 * ProgressBar under a LinearLayout root. Inflation through either inflate method ends in bind.
 * bind may also be called on a view tree that already exists. Each child is looked up by id in a
 * fixed order, and the binding is built only when all three are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CloudDownloadViewBinding implements ViewBinding {
  /**
   * The root view; getRoot returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton cuDownloadButton;

  @NonNull
  public final EditText cuDownloadInput;

  @NonNull
  public final ProgressBar cuDownloadProgressBar;

  private CloudDownloadViewBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton cuDownloadButton, @NonNull EditText cuDownloadInput,
      @NonNull ProgressBar cuDownloadProgressBar) {
    this.rootView = rootView;
    this.cuDownloadButton = cuDownloadButton;
    this.cuDownloadInput = cuDownloadInput;
    this.cuDownloadProgressBar = cuDownloadProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left out here and done explicitly below. Passing the parent still lets the
    // root get layout parameters fitting that parent.
    View root = inflater.inflate(R.layout.cloud_download_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDownloadViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that came back null.
    int id;
    // The first missing child ends the lookups and falls through to the exception.
    missingId: {
      id = R.id.cuDownloadButton;
      FloatingActionButton cuDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (cuDownloadButton == null) {
        break missingId;
      }

      id = R.id.cuDownloadInput;
      EditText cuDownloadInput = ViewBindings.findChildViewById(rootView, id);
      if (cuDownloadInput == null) {
        break missingId;
      }

      id = R.id.cuDownloadProgressBar;
      ProgressBar cuDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cuDownloadProgressBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new CloudDownloadViewBinding((LinearLayout) rootView, cuDownloadButton, cuDownloadInput,
          cuDownloadProgressBar);
    }
    // Converts the id into a resource name such as
    // "com.zennetro.odinrunedivination:id/cuDownloadInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
