/*
 * Binds the interpretation_request_dialog_view layout so dialog code can reach its views as typed
 * fields: a FrameLayout root holding a text input, a progress bar, two text views, an image view
 * and an inner LinearLayout. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up the six child ids in order and either builds the holder or throws naming the
 * first missing id. The holder keeps no other state and returns the FrameLayout root through
 * getRoot.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class InterpretationRequestDialogViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView intRequestButton;

  @NonNull
  public final TextView intRequestCoinsAmount;

  @NonNull
  public final EditText intRequestQuestionInput;

  @NonNull
  public final ProgressBar intRequestQuestionProgressBar;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView runesCircle;

  /**
   * Private, with bind as the only caller; bind passes views it has already checked to be
   * non-null.
   */
  private InterpretationRequestDialogViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView intRequestButton, @NonNull TextView intRequestCoinsAmount,
      @NonNull EditText intRequestQuestionInput,
      @NonNull ProgressBar intRequestQuestionProgressBar,
      @NonNull LinearLayout mainContainer, @NonNull ImageView runesCircle) {
    this.rootView = rootView;
    this.intRequestButton = intRequestButton;
    this.intRequestCoinsAmount = intRequestCoinsAmount;
    this.intRequestQuestionInput = intRequestQuestionInput;
    this.intRequestQuestionProgressBar = intRequestQuestionProgressBar;
    this.mainContainer = mainContainer;
    this.runesCircle = runesCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterpretationRequestDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterpretationRequestDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the dialog's own root. When
    // attachToParent is true the root is then added with addView, and parent must be non-null for
    // that.
    View root = inflater.inflate(R.layout.interpretation_request_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterpretationRequestDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the exception code below. id is
    // reassigned right before every lookup so it always identifies the lookup that failed. With
    // intRequestButton and intRequestCoinsAmount present but intRequestQuestionInput absent, the
    // third check breaks with id equal to R.id.intRequestQuestionInput.
    missingId: {
      id = R.id.intRequestButton;
      TextView intRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (intRequestButton == null) {
        break missingId;
      }

      id = R.id.intRequestCoinsAmount;
      TextView intRequestCoinsAmount = ViewBindings.findChildViewById(rootView, id);
      if (intRequestCoinsAmount == null) {
        break missingId;
      }

      id = R.id.intRequestQuestionInput;
      // The lookup's generic result is assigned straight to the declared type, so a view with this
      // id but of another class fails with ClassCastException here rather than producing null.
      EditText intRequestQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (intRequestQuestionInput == null) {
        break missingId;
      }

      id = R.id.intRequestQuestionProgressBar;
      ProgressBar intRequestQuestionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (intRequestQuestionProgressBar == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.runesCircle;
      ImageView runesCircle = ViewBindings.findChildViewById(rootView, id);
      if (runesCircle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a layout with a different top-level
      // type fails here.
      return new InterpretationRequestDialogViewBinding((FrameLayout) rootView, intRequestButton,
          intRequestCoinsAmount, intRequestQuestionInput, intRequestQuestionProgressBar,
          mainContainer, runesCircle);
    }
    // Turns the numeric id into its resource name for a readable error. The exception type is
    // NullPointerException, matching the null lookup that caused it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
