/*
 * Binds the start_feelings_item layout, a LinearLayout root with seven ImageViews and a title
 * TextView, to typed fields. inflate builds the tree and hands it to bind, which looks up the
 * images in the same order as the fields and then the title, stopping at the first absent id. Only
 * when all eight are found does it call the private constructor, so every public field of a
 * returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class StartFeelingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven image fields cover three left, two middle and two right ids, and there is no
   * middle-middle or right-middle view in this binding.
   */
  @NonNull
  public final ImageView feelLeftBottom;

  @NonNull
  public final ImageView feelLeftMiddle;

  @NonNull
  public final ImageView feelLeftTop;

  @NonNull
  public final ImageView feelMiddleBottom;

  @NonNull
  public final ImageView feelMiddleTop;

  @NonNull
  public final ImageView feelRightBottom;

  @NonNull
  public final ImageView feelRightTop;

  /**
   * Uses the same startItemTitle id as the chakra and description item bindings in this package.
   */
  @NonNull
  public final TextView startItemTitle;

  private StartFeelingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feelLeftBottom, @NonNull ImageView feelLeftMiddle,
      @NonNull ImageView feelLeftTop, @NonNull ImageView feelMiddleBottom,
      @NonNull ImageView feelMiddleTop, @NonNull ImageView feelRightBottom,
      @NonNull ImageView feelRightTop, @NonNull TextView startItemTitle) {
    this.rootView = rootView;
    this.feelLeftBottom = feelLeftBottom;
    this.feelLeftMiddle = feelLeftMiddle;
    this.feelLeftTop = feelLeftTop;
    this.feelMiddleBottom = feelMiddleBottom;
    this.feelMiddleTop = feelMiddleTop;
    this.feelRightBottom = feelRightBottom;
    this.feelRightTop = feelRightTop;
    this.startItemTitle = startItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartFeelingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartFeelingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is created detached and added to parent only if attachToParent is true, so a null
    // parent is valid only with false.
    View root = inflater.inflate(R.layout.start_feelings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartFeelingsItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // For example, with feelMiddleTop missing, the four lookups before it succeed, the fifth sets
    // id to R.id.feelMiddleTop and breaks, and the thrown message ends with that view's resource
    // name.
    missingId: {
      id = R.id.feelLeftBottom;
      ImageView feelLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (feelLeftBottom == null) {
        break missingId;
      }

      id = R.id.feelLeftMiddle;
      ImageView feelLeftMiddle = ViewBindings.findChildViewById(rootView, id);
      if (feelLeftMiddle == null) {
        break missingId;
      }

      id = R.id.feelLeftTop;
      ImageView feelLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (feelLeftTop == null) {
        break missingId;
      }

      id = R.id.feelMiddleBottom;
      ImageView feelMiddleBottom = ViewBindings.findChildViewById(rootView, id);
      if (feelMiddleBottom == null) {
        break missingId;
      }

      id = R.id.feelMiddleTop;
      ImageView feelMiddleTop = ViewBindings.findChildViewById(rootView, id);
      if (feelMiddleTop == null) {
        break missingId;
      }

      id = R.id.feelRightBottom;
      ImageView feelRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (feelRightBottom == null) {
        break missingId;
      }

      id = R.id.feelRightTop;
      ImageView feelRightTop = ViewBindings.findChildViewById(rootView, id);
      if (feelRightTop == null) {
        break missingId;
      }

      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      // Reached only after all eight null checks pass, and rootView is cast to LinearLayout for
      // the root field.
      return new StartFeelingsItemBinding((LinearLayout) rootView, feelLeftBottom, feelLeftMiddle,
          feelLeftTop, feelMiddleBottom, feelMiddleTop, feelRightBottom, feelRightTop,
          startItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate always receive either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
