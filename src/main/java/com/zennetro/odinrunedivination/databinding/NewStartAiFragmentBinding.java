/*
 * Gives typed access to the views of the new_start_ai_fragment layout under its LinearLayout root:
 * a Google Sign-In button, two LinearLayout containers, a RecyclerView, an ImageView and a
 * TextView. bind looks each one up by id in a fixed order and returns a binding only when all six
 * exist. The first absent view ends the search with a NullPointerException that names its id. Both
 * inflate overloads build the view and then call bind, the only way to reach the private
 * constructor.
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
import com.google.android.gms.common.SignInButton;

public final class NewStartAiFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SignInButton comes from Google Play services, so that library must be on the classpath for the
   * layout to inflate.
   */
  @NonNull
  public final SignInButton newStartAISignInButton;

  @NonNull
  public final LinearLayout newStartAiAccountContainer;

  @NonNull
  public final RecyclerView newStartAiAccountInterpretationsRecycler;

  @NonNull
  public final ImageView newStartAiAddCoinsButton;

  @NonNull
  public final TextView newStartAiCoinsAmount;

  @NonNull
  public final LinearLayout newStartAiSignInContainer;

  private NewStartAiFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SignInButton newStartAISignInButton,
      @NonNull LinearLayout newStartAiAccountContainer,
      @NonNull RecyclerView newStartAiAccountInterpretationsRecycler,
      @NonNull ImageView newStartAiAddCoinsButton, @NonNull TextView newStartAiCoinsAmount,
      @NonNull LinearLayout newStartAiSignInContainer) {
    this.rootView = rootView;
    this.newStartAISignInButton = newStartAISignInButton;
    this.newStartAiAccountContainer = newStartAiAccountContainer;
    this.newStartAiAccountInterpretationsRecycler = newStartAiAccountInterpretationsRecycler;
    this.newStartAiAddCoinsButton = newStartAiAddCoinsButton;
    this.newStartAiCoinsAmount = newStartAiCoinsAmount;
    this.newStartAiSignInContainer = newStartAiSignInContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStartAiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStartAiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens before any lookup, so inflation failures surface here while absent ids
    // surface in bind.
    View root = inflater.inflate(R.layout.new_start_ai_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStartAiFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The sign-in button is checked first. For example, if only newStartAiCoinsAmount is absent,
    // four lookups succeed and the fifth breaks with id set to R.id.newStartAiCoinsAmount.
    missingId: {
      id = R.id.newStartAISignInButton;
      SignInButton newStartAISignInButton = ViewBindings.findChildViewById(rootView, id);
      if (newStartAISignInButton == null) {
        break missingId;
      }

      id = R.id.newStartAiAccountContainer;
      LinearLayout newStartAiAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (newStartAiAccountContainer == null) {
        break missingId;
      }

      id = R.id.newStartAiAccountInterpretationsRecycler;
      RecyclerView newStartAiAccountInterpretationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newStartAiAccountInterpretationsRecycler == null) {
        break missingId;
      }

      id = R.id.newStartAiAddCoinsButton;
      ImageView newStartAiAddCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (newStartAiAddCoinsButton == null) {
        break missingId;
      }

      id = R.id.newStartAiCoinsAmount;
      TextView newStartAiCoinsAmount = ViewBindings.findChildViewById(rootView, id);
      if (newStartAiCoinsAmount == null) {
        break missingId;
      }

      id = R.id.newStartAiSignInContainer;
      LinearLayout newStartAiSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (newStartAiSignInContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping the two LinearLayout
      // containers would still compile, so the order matters.
      return new NewStartAiFragmentBinding((LinearLayout) rootView, newStartAISignInButton,
          newStartAiAccountContainer, newStartAiAccountInterpretationsRecycler,
          newStartAiAddCoinsButton, newStartAiCoinsAmount, newStartAiSignInContainer);
    }
    // id is assigned before every break, so it names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
