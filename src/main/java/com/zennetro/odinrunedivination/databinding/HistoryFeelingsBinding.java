/*
 * Binds a layout whose LinearLayout root holds seven required ImageViews, a LinearLayout container
 * and a TextView. The inflate overloads create the root and call bind, which finds those nine
 * views beneath the root one by one and returns an instance only when all are found. The first
 * lookup that comes back null ends the search and becomes a NullPointerException carrying that
 * view's resource name.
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

public final class HistoryFeelingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Looked up by ID like the other fields, so it is a descendant of rootView and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout feelRunesContainer;

  @NonNull
  public final TextView hOneTitle;

  private HistoryFeelingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feelLeftBottom, @NonNull ImageView feelLeftMiddle,
      @NonNull ImageView feelLeftTop, @NonNull ImageView feelMiddleBottom,
      @NonNull ImageView feelMiddleTop, @NonNull ImageView feelRightBottom,
      @NonNull ImageView feelRightTop, @NonNull LinearLayout feelRunesContainer,
      @NonNull TextView hOneTitle) {
    this.rootView = rootView;
    this.feelLeftBottom = feelLeftBottom;
    this.feelLeftMiddle = feelLeftMiddle;
    this.feelLeftTop = feelLeftTop;
    this.feelMiddleBottom = feelMiddleBottom;
    this.feelMiddleTop = feelMiddleTop;
    this.feelRightBottom = feelRightBottom;
    this.feelRightTop = feelRightTop;
    this.feelRunesContainer = feelRunesContainer;
    this.hOneTitle = hOneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFeelingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by delegating to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFeelingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout's root instead of the
    // parent, so bind receives the right view; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.history_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFeelingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its ID into id first. Example: if feelMiddleTop is missing, the four
      // lookups before it succeed, the fifth returns null, the break leaves id at
      // R.id.feelMiddleTop, and the last four are skipped.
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

      // A null result here means feelRunesContainer is missing even though all seven image views
      // were found.
      id = R.id.feelRunesContainer;
      LinearLayout feelRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelRunesContainer == null) {
        break missingId;
      }

      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      // Seven arguments share the ImageView type, so swapping two would still compile but bind
      // each view to the wrong field; the order here must match the constructor's parameters. The
      // root must be a LinearLayout for the cast to succeed.
      return new HistoryFeelingsBinding((LinearLayout) rootView, feelLeftBottom, feelLeftMiddle,
          feelLeftTop, feelMiddleBottom, feelMiddleTop, feelRightBottom, feelRightTop,
          feelRunesContainer, hOneTitle);
    }
    // Runs only after a break; getResourceName gives the full name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
