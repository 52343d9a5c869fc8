/*
 * Wraps the end-of-quiz layout so callers reach its four TextViews through final fields instead of
 * repeated findViewById calls. Either inflate overload builds the view tree and passes it to bind,
 * which resolves each child once and returns the holder. bind can also run alone on a tree
 * inflated elsewhere. No field changes after construction.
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

/**
 * Binds quiz_keywords_fragment_item_end, the last page of either quiz: the result texts and the
 * start-over and close buttons.
 */
public final class QuizKeywordsFragmentItemEndBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the inflated tree; bind casts the given root to LinearLayout
   * to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qkItemAnswersCountText;

  @NonNull
  public final TextView qkItemCloseQuiz;

  @NonNull
  public final TextView qkItemReAnsweredCountText;

  @NonNull
  public final TextView qkItemStartOver;

  /**
   * Private, so an instance only comes out of bind, after every field has been found non-null.
   */
  private QuizKeywordsFragmentItemEndBinding(@NonNull LinearLayout rootView, @NonNull TextView qkItemAnswersCountText, @NonNull TextView qkItemCloseQuiz, @NonNull TextView qkItemReAnsweredCountText, @NonNull TextView qkItemStartOver) {
    this.rootView = rootView;
    this.qkItemAnswersCountText = qkItemAnswersCountText;
    this.qkItemCloseQuiz = qkItemCloseQuiz;
    this.qkItemReAnsweredCountText = qkItemReAnsweredCountText;
    this.qkItemStartOver = qkItemStartOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizKeywordsFragmentItemEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_* attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizKeywordsFragmentItemEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only builds the root's layout
    // parameters. Attaching is done by hand below, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.quiz_keywords_fragment_item_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each bound view by id; throws NullPointerException naming the first one missing.
   */
  @NonNull
  public static QuizKeywordsFragmentItemEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qkItemAnswersCountText;
      TextView qkItemAnswersCountText = ViewBindings.findChildViewById(rootView, id);
      if (qkItemAnswersCountText == null) {
        break missingId;
      }

      id = R.id.qkItemCloseQuiz;
      TextView qkItemCloseQuiz = ViewBindings.findChildViewById(rootView, id);
      if (qkItemCloseQuiz == null) {
        break missingId;
      }

      id = R.id.qkItemReAnsweredCountText;
      TextView qkItemReAnsweredCountText = ViewBindings.findChildViewById(rootView, id);
      if (qkItemReAnsweredCountText == null) {
        break missingId;
      }

      id = R.id.qkItemStartOver;
      TextView qkItemStartOver = ViewBindings.findChildViewById(rootView, id);
      if (qkItemStartOver == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // tree's root is not a LinearLayout.
      return new QuizKeywordsFragmentItemEndBinding((LinearLayout) rootView, qkItemAnswersCountText, qkItemCloseQuiz, qkItemReAnsweredCountText, qkItemStartOver);
    }
    // getResourceName turns the int id into its full resource name, so a missing qkItemStartOver
    // gives a message ending in the form package:id/qkItemStartOver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
