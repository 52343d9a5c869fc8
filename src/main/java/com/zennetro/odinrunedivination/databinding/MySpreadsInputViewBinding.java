/*
 * Gives typed access to the two EditText views of the my_spreads_input_view layout and to its
 * LinearLayout root. Both inflate overloads end in bind, which is the only caller of the private
 * constructor, so an instance exists only after every view has been found. Otherwise bind throws a
 * NullPointerException that names the id it could not find.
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

public final class MySpreadsInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText msInputSpreadDescription;

  @NonNull
  public final EditText msInputSpreadTitle;

  private MySpreadsInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText msInputSpreadDescription, @NonNull EditText msInputSpreadTitle) {
    this.rootView = rootView;
    this.msInputSpreadDescription = msInputSpreadDescription;
    this.msInputSpreadTitle = msInputSpreadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpreadsInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySpreadsInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_spreads_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpreadsInputViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A break leaves id at the first view, in written order, that was not found. For example, it
    // holds the title id if only the title field is absent.
    missingId: {
      id = R.id.msInputSpreadDescription;
      EditText msInputSpreadDescription = ViewBindings.findChildViewById(rootView, id);
      if (msInputSpreadDescription == null) {
        break missingId;
      }

      id = R.id.msInputSpreadTitle;
      EditText msInputSpreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (msInputSpreadTitle == null) {
        break missingId;
      }

      return new MySpreadsInputViewBinding((LinearLayout) rootView, msInputSpreadDescription,
          msInputSpreadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
