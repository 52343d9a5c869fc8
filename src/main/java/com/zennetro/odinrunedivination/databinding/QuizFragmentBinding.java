/*
 * Binds the quiz screen layout: a RelativeLayout root holding a close ImageView, a title TextView,
 * a ViewPager2 and a nested RelativeLayout. inflate produces the tree and passes it to bind. bind
 * resolves the four ids in order and returns a holder whose public final fields are all non-null,
 * or throws naming the first id that is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zennetro.odinrunedivination.R;

public final class QuizFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qClose;

  @NonNull
  public final TextView qTitle;

  @NonNull
  public final ViewPager2 qViewPager;

  @NonNull
  public final RelativeLayout qkTopContainer;

  private QuizFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qClose,
      @NonNull TextView qTitle, @NonNull ViewPager2 qViewPager,
      @NonNull RelativeLayout qkTopContainer) {
    this.rootView = rootView;
    this.qClose = qClose;
    this.qTitle = qTitle;
    this.qViewPager = qViewPager;
    this.qkTopContainer = qkTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null, or
    // addView below throws.
    View root = inflater.inflate(R.layout.quiz_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The first lookup to return null breaks out, leaving id at that view's id. Example: without
    // qViewPager, the message names qViewPager, and qkTopContainer is never checked.
    missingId: {
      id = R.id.qClose;
      ImageView qClose = ViewBindings.findChildViewById(rootView, id);
      if (qClose == null) {
        break missingId;
      }

      id = R.id.qTitle;
      TextView qTitle = ViewBindings.findChildViewById(rootView, id);
      if (qTitle == null) {
        break missingId;
      }

      id = R.id.qViewPager;
      ViewPager2 qViewPager = ViewBindings.findChildViewById(rootView, id);
      if (qViewPager == null) {
        break missingId;
      }

      // qkTopContainer is a RelativeLayout nested under the root. It is found because the lookup
      // searches descendants, whereas the root itself could never match an id here.
      id = R.id.qkTopContainer;
      RelativeLayout qkTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (qkTopContainer == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout throws ClassCastException if the layout's top view
      // has another type.
      return new QuizFragmentBinding((RelativeLayout) rootView, qClose, qTitle, qViewPager,
          qkTopContainer);
    }
    // The resource name makes the message identify the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
