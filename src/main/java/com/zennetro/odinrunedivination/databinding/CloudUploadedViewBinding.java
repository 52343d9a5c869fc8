/*
 * Binds the cloud_uploaded_view layout, a LinearLayout root holding a single TextView. The inflate
 * methods and bind follow the same path, but bind needs only one lookup, so it checks that one
 * result directly.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class CloudUploadedViewBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cuResultIdText;

  private CloudUploadedViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cuResultIdText) {
    this.rootView = rootView;
    this.cuResultIdText = cuResultIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudUploadedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudUploadedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; any attachment happens through addView below.
    View root = inflater.inflate(R.layout.cloud_uploaded_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudUploadedViewBinding bind(@NonNull View rootView) {
    int id = R.id.cuResultIdText;
    TextView cuResultIdText = ViewBindings.findChildViewById(rootView, id);
    // A missing TextView throws at once, naming
    // "com.zennetro.odinrunedivination:id/cuResultIdText".
    if (cuResultIdText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new CloudUploadedViewBinding((LinearLayout) rootView, cuResultIdText);
  }
}
