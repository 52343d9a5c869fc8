/*
 * Binds a layout with a RelativeLayout root, a FlexboxLayout container and three TextViews: a next
 * button, a description text and a wrong-answer hint. inflate builds the tree and delegates to
 * bind. bind looks each id up in declared order, returns a holder of final references when all
 * four exist, and otherwise throws a NullPointerException naming the first absent id.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.flexbox.FlexboxLayout;

public final class QuizDecriptionFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qdItemButtonNext;

  @NonNull
  public final FlexboxLayout qdItemDescContainer;

  @NonNull
  public final TextView qdItemDescText;

  @NonNull
  public final TextView qdWrongAnswerHint;

  private QuizDecriptionFragmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qdItemButtonNext, @NonNull FlexboxLayout qdItemDescContainer,
      @NonNull TextView qdItemDescText, @NonNull TextView qdWrongAnswerHint) {
    this.rootView = rootView;
    this.qdItemButtonNext = qdItemButtonNext;
    this.qdItemDescContainer = qdItemDescContainer;
    this.qdItemDescText = qdItemDescText;
    this.qdWrongAnswerHint = qdWrongAnswerHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizDecriptionFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizDecriptionFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets the parent's layout params apply while leaving the adding to the
    // check below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.quiz_decription_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizDecriptionFragmentItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: a break skips the constructor and leaves id holding the one lookup that
    // failed. For example, a missing qdItemDescText is reported even if qdWrongAnswerHint is also
    // absent.
    missingId: {
      id = R.id.qdItemButtonNext;
      TextView qdItemButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (qdItemButtonNext == null) {
        break missingId;
      }

      id = R.id.qdItemDescContainer;
      // The container is fetched as a FlexboxLayout from the flexbox library. A view with this id
      // of another type throws ClassCastException at this assignment instead of being reported as
      // missing.
      FlexboxLayout qdItemDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (qdItemDescContainer == null) {
        break missingId;
      }

      id = R.id.qdItemDescText;
      TextView qdItemDescText = ViewBindings.findChildViewById(rootView, id);
      if (qdItemDescText == null) {
        break missingId;
      }

      id = R.id.qdWrongAnswerHint;
      TextView qdWrongAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (qdWrongAnswerHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new QuizDecriptionFragmentItemBinding((RelativeLayout) rootView, qdItemButtonNext,
          qdItemDescContainer, qdItemDescText, qdWrongAnswerHint);
    }
    // getResourceName gives the full package:type/name string, or throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
