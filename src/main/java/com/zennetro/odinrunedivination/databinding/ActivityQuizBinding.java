/*
 * Binds the activity_quiz layout, whose whole content is one FragmentContainerView. That view is
 * both the root and the quizContainer field. As a result, bind performs no id lookup and cannot
 * fail on a missing view.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zennetro.odinrunedivination.R;

public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView quizContainer;

  private ActivityQuizBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView quizContainer) {
    this.rootView = rootView;
    this.quizContainer = quizContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the container itself; addView then attaches it only when
    // asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check is the only way a null argument gets a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView. The constructor
    // receives the same object twice, so both fields hold the same view.
    FragmentContainerView quizContainer = (FragmentContainerView) rootView;

    return new ActivityQuizBinding((FragmentContainerView) rootView, quizContainer);
  }
}
