/*
 * Holds typed references to the four text views of the activity_backup layout under a
 * LinearLayoutCompat root. The inflate overloads build the view tree and hand it to bind, which
 * looks up each view by id and either returns the binding or throws naming the first id it could
 * not find.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView backupBackupToGD;

  @NonNull
  public final TextView backupBackupToSD;

  @NonNull
  public final TextView backupRestoreFromGD;

  @NonNull
  public final TextView backupRestoreFromSD;

  private ActivityBackupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView backupBackupToGD, @NonNull TextView backupBackupToSD,
      @NonNull TextView backupRestoreFromGD, @NonNull TextView backupRestoreFromSD) {
    this.rootView = rootView;
    this.backupBackupToGD = backupBackupToGD;
    this.backupBackupToSD = backupBackupToSD;
    this.backupRestoreFromGD = backupRestoreFromGD;
    this.backupRestoreFromSD = backupRestoreFromSD;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout parameters; attaching is done
    // here by hand, so calling with attachToParent true and a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when the block is left early the message
    // names exactly the absent view, e.g. backupBackupToSD if the first lookup succeeded and the
    // second failed.
    int id;
    missingId: {
      id = R.id.backupBackupToGD;
      TextView backupBackupToGD = ViewBindings.findChildViewById(rootView, id);
      if (backupBackupToGD == null) {
        break missingId;
      }

      id = R.id.backupBackupToSD;
      TextView backupBackupToSD = ViewBindings.findChildViewById(rootView, id);
      if (backupBackupToSD == null) {
        break missingId;
      }

      id = R.id.backupRestoreFromGD;
      TextView backupRestoreFromGD = ViewBindings.findChildViewById(rootView, id);
      if (backupRestoreFromGD == null) {
        break missingId;
      }

      id = R.id.backupRestoreFromSD;
      TextView backupRestoreFromSD = ViewBindings.findChildViewById(rootView, id);
      if (backupRestoreFromSD == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayoutCompat.
      return new ActivityBackupBinding((LinearLayoutCompat) rootView, backupBackupToGD,
          backupBackupToSD, backupRestoreFromGD, backupRestoreFromSD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
