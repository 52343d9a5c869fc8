/*
 * Wraps an inflated quiz_keywords_fragment_item layout, exposing its RelativeLayout root and four
 * child views as typed fields. The inflate overloads build the tree and pass the root to bind,
 * which looks up each child id among the root's descendants and builds the object only once all
 * four are found. bind can also wrap a tree inflated elsewhere. Fields are final, so an instance
 * stays tied to the views it found.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zennetro.odinrunedivination.R;

/**
 * Binds quiz_keywords_fragment_item, one page of the keywords quiz: the rune asked about, the
 * wrong-answer hint, the FlexboxLayout of keyword buttons and the next button.
 */
public final class QuizKeywordsFragmentItemBinding implements ViewBinding {
  /**
   * The view getRoot returns; the cast at the end of bind requires the root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qkItemButtonNext;

  /**
   * The view found under this id must be a FlexboxLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FlexboxLayout qkItemKeywordsContainer;

  @NonNull
  public final ImageView qkItemRune;

  @NonNull
  public final TextView qkWrongAnswerHint;

  private QuizKeywordsFragmentItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView qkItemButtonNext, @NonNull FlexboxLayout qkItemKeywordsContainer, @NonNull ImageView qkItemRune, @NonNull TextView qkWrongAnswerHint) {
    this.rootView = rootView;
    this.qkItemButtonNext = qkItemButtonNext;
    this.qkItemKeywordsContainer = qkItemKeywordsContainer;
    this.qkItemRune = qkItemRune;
    this.qkWrongAnswerHint = qkWrongAnswerHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizKeywordsFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizKeywordsFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout params; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.quiz_keywords_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each bound view by id; throws NullPointerException naming the first one missing.
   */
  @NonNull
  public static QuizKeywordsFragmentItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it naming the view that was not found.
    int id;
    missingId: {
      // Checked in this order; if both the next button and the hint are absent, the message names
      // qkItemButtonNext.
      id = R.id.qkItemButtonNext;
      TextView qkItemButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (qkItemButtonNext == null) {
        break missingId;
      }

      id = R.id.qkItemKeywordsContainer;
      FlexboxLayout qkItemKeywordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (qkItemKeywordsContainer == null) {
        break missingId;
      }

      id = R.id.qkItemRune;
      ImageView qkItemRune = ViewBindings.findChildViewById(rootView, id);
      if (qkItemRune == null) {
        break missingId;
      }

      id = R.id.qkWrongAnswerHint;
      TextView qkWrongAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (qkWrongAnswerHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, and only after all four
      // lookups succeed.
      return new QuizKeywordsFragmentItemBinding((RelativeLayout) rootView, qkItemButtonNext, qkItemKeywordsContainer, qkItemRune, qkWrongAnswerHint);
    }
    // Reached only through a break; getResourceName gives the package:id/name form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
