/*
 * Gives typed access to the views of the myspread_save_spread layout under its LinearLayout root.
 * The child view with id input is wrapped in its own MySpreadsInputViewBinding. bind finds each
 * view in a fixed order and builds the binding only when all of them are present, and it creates
 * the nested input binding partway through that chain. Both inflate overloads end in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class MyspreadSaveSpreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child binding for the view with id input. Its getRoot is that child view, not this layout's
   * root.
   */
  @NonNull
  public final MySpreadsInputViewBinding input;

  @NonNull
  public final ImageView msSaveCloseButton;

  @NonNull
  public final RecyclerView msSaveFlowOrderRV;

  @NonNull
  public final ImageView msSaveSpreadButton;

  @NonNull
  public final TextView msSaveTitle;

  private MyspreadSaveSpreadBinding(@NonNull LinearLayout rootView,
      @NonNull MySpreadsInputViewBinding input, @NonNull ImageView msSaveCloseButton,
      @NonNull RecyclerView msSaveFlowOrderRV, @NonNull ImageView msSaveSpreadButton,
      @NonNull TextView msSaveTitle) {
    this.rootView = rootView;
    this.input = input;
    this.msSaveCloseButton = msSaveCloseButton;
    this.msSaveFlowOrderRV = msSaveFlowOrderRV;
    this.msSaveSpreadButton = msSaveSpreadButton;
    this.msSaveTitle = msSaveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadSaveSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadSaveSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myspread_save_spread, parent, false);
    // Attaching is done by hand after inflation, so a null parent with attachToParent true fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadSaveSpreadBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.input;
      View input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      // The nested bind can throw on its own before the later lookups run, and it reports the
      // inner id, e.g. msInputSpreadTitle, not input. It also requires the input view to be a
      // LinearLayout.
      MySpreadsInputViewBinding binding_input = MySpreadsInputViewBinding.bind(input);

      id = R.id.msSaveCloseButton;
      ImageView msSaveCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (msSaveCloseButton == null) {
        break missingId;
      }

      id = R.id.msSaveFlowOrderRV;
      RecyclerView msSaveFlowOrderRV = ViewBindings.findChildViewById(rootView, id);
      if (msSaveFlowOrderRV == null) {
        break missingId;
      }

      id = R.id.msSaveSpreadButton;
      ImageView msSaveSpreadButton = ViewBindings.findChildViewById(rootView, id);
      if (msSaveSpreadButton == null) {
        break missingId;
      }

      id = R.id.msSaveTitle;
      TextView msSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (msSaveTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new MyspreadSaveSpreadBinding((LinearLayout) rootView, binding_input,
          msSaveCloseButton, msSaveFlowOrderRV, msSaveSpreadButton, msSaveTitle);
    }
    // id still holds the lookup that failed, e.g. msSaveFlowOrderRV when the close button was
    // found but the RecyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
