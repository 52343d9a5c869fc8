/*
 * Gives typed access to the views of the activity_backup_restore layout: a RelativeLayout root, a
 * center view, four backup and restore buttons and a progress bar. Callers get an instance from
 * inflate or bind; bind resolves each child by id in a fixed order and throws if any one is
 * absent, so a returned binding never holds a null view.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityBackupRestoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout activityBackupRestore;

  @NonNull
  public final View centerView;

  @NonNull
  public final Button gdBackup;

  @NonNull
  public final Button gdRestore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button sdBackup;

  @NonNull
  public final Button sdRestore;

  private ActivityBackupRestoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityBackupRestore, @NonNull View centerView,
      @NonNull Button gdBackup, @NonNull Button gdRestore, @NonNull ProgressBar progressBar,
      @NonNull Button sdBackup, @NonNull Button sdRestore) {
    this.rootView = rootView;
    this.activityBackupRestore = activityBackupRestore;
    this.centerView = centerView;
    this.gdBackup = gdBackup;
    this.gdRestore = gdRestore;
    this.progressBar = progressBar;
    this.sdBackup = sdBackup;
    this.sdRestore = sdRestore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens by hand below, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_backup_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupRestoreBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception after the block names the first view
    // not found; if center_view and gd_backup resolve but gd_restore does not, the message names
    // gd_restore.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout activityBackupRestore = (RelativeLayout) rootView;

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.gd_backup;
      Button gdBackup = ViewBindings.findChildViewById(rootView, id);
      if (gdBackup == null) {
        break missingId;
      }

      id = R.id.gd_restore;
      Button gdRestore = ViewBindings.findChildViewById(rootView, id);
      if (gdRestore == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sd_backup;
      Button sdBackup = ViewBindings.findChildViewById(rootView, id);
      if (sdBackup == null) {
        break missingId;
      }

      id = R.id.sd_restore;
      Button sdRestore = ViewBindings.findChildViewById(rootView, id);
      if (sdRestore == null) {
        break missingId;
      }

      return new ActivityBackupRestoreBinding((RelativeLayout) rootView, activityBackupRestore,
          centerView, gdBackup, gdRestore, progressBar, sdBackup, sdRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
