/*
 * Gives typed access to the twelve required views of the activity_feelings_spread layout and to
 * its FrameLayout root, so callers use fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every id under the root in a
 * fixed order. It then either calls the private constructor with all the views or throws, naming
 * the first id it could not find. Every field is final, so an instance never changes after it is
 * built.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityFeelingsSpreadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields are declared in the same order as the constructor parameters and the lookups in
   * bind. bind checks each view for null before construction, so no field of a built instance is
   * null.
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

  @NonNull
  public final LinearLayout feelRunesContainer;

  @NonNull
  public final Button feelsButtonInfo;

  @NonNull
  public final Button feelsFlowButton;

  @NonNull
  public final Button feelsMainButton;

  @NonNull
  public final TextView feelsTip;

  /**
   * Private, so bind is the only way to get an instance and every argument has already been found.
   * The constructor only stores references and does no lookups itself.
   */
  private ActivityFeelingsSpreadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feelLeftBottom, @NonNull ImageView feelLeftMiddle,
      @NonNull ImageView feelLeftTop, @NonNull ImageView feelMiddleBottom,
      @NonNull ImageView feelMiddleTop, @NonNull ImageView feelRightBottom,
      @NonNull ImageView feelRightTop, @NonNull LinearLayout feelRunesContainer,
      @NonNull Button feelsButtonInfo, @NonNull Button feelsFlowButton,
      @NonNull Button feelsMainButton, @NonNull TextView feelsTip) {
    this.rootView = rootView;
    this.feelLeftBottom = feelLeftBottom;
    this.feelLeftMiddle = feelLeftMiddle;
    this.feelLeftTop = feelLeftTop;
    this.feelMiddleBottom = feelMiddleBottom;
    this.feelMiddleTop = feelMiddleTop;
    this.feelRightBottom = feelRightBottom;
    this.feelRightTop = feelRightTop;
    this.feelRunesContainer = feelRunesContainer;
    this.feelsButtonInfo = feelsButtonInfo;
    this.feelsFlowButton = feelsFlowButton;
    this.feelsMainButton = feelsMainButton;
    this.feelsTip = feelsTip;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attachment. Without a parent, the
   * inflater creates no layout params for the root.
   */
  @NonNull
  public static ActivityFeelingsSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeelingsSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater size the root for parent without attaching
    // it. Attachment then happens once, below, and only when asked for.
    View root = inflater.inflate(R.layout.activity_feelings_spread, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attachment. If one fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated. The root must be a FrameLayout, or the cast at
   * construction throws ClassCastException, but only after all twelve lookups have succeeded.
   */
  @NonNull
  public static ActivityFeelingsSpreadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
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

      id = R.id.feelRunesContainer;
      LinearLayout feelRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelRunesContainer == null) {
        break missingId;
      }

      id = R.id.feelsButtonInfo;
      Button feelsButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (feelsButtonInfo == null) {
        break missingId;
      }

      id = R.id.feelsFlowButton;
      Button feelsFlowButton = ViewBindings.findChildViewById(rootView, id);
      if (feelsFlowButton == null) {
        break missingId;
      }

      id = R.id.feelsMainButton;
      Button feelsMainButton = ViewBindings.findChildViewById(rootView, id);
      if (feelsMainButton == null) {
        break missingId;
      }

      id = R.id.feelsTip;
      TextView feelsTip = ViewBindings.findChildViewById(rootView, id);
      if (feelsTip == null) {
        break missingId;
      }

      return new ActivityFeelingsSpreadBinding((FrameLayout) rootView, feelLeftBottom,
          feelLeftMiddle, feelLeftTop, feelMiddleBottom, feelMiddleTop, feelRightBottom,
          feelRightTop, feelRunesContainer, feelsButtonInfo, feelsFlowButton, feelsMainButton,
          feelsTip);
    }
    // getResourceName yields "package:type/entry", e.g.
    // "com.zennetro.odinrunedivination:id/feelsTip" when only feelsTip is absent. Later ids are
    // never checked, so a layout missing several views reports just one.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by the full resource name, e.g. "Missing
    // required view with ID: com.zennetro.odinrunedivination:id/feelsTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
