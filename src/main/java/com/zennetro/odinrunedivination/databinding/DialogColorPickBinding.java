/*
 * Binds the dialog_color_pick layout to typed references. inflate builds the hierarchy and hands
 * its root to bind. bind finds each of the 22 named descendants and only then builds an instance
 * that holds them in public final fields. Callers reach the views through those fields and the
 * whole hierarchy through getRoot. An instance exists only when every lookup succeeded, so no
 * field is ever null. A layout that lacks one of the ids makes bind throw instead of returning a
 * partial binding.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Each reference is assigned once, in the private constructor, and only bind calls that
 * constructor, so instances come only from bind or from inflate.
 */
public final class DialogColorPickBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy, reached through getRoot. bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the six after it are ImageViews named after colors and "default". Each is a
   * descendant of the root, and bind looks them up in this order before any other child.
   */
  @NonNull
  public final ImageView cdColorBlue;

  @NonNull
  public final ImageView cdColorDefault;

  @NonNull
  public final ImageView cdColorGreen;

  @NonNull
  public final ImageView cdColorOrange;

  @NonNull
  public final ImageView cdColorPurple;

  @NonNull
  public final ImageView cdColorRed;

  @NonNull
  public final ImageView cdColorTeal;

  @NonNull
  public final ImageView cdImage;

  /**
   * Three ImageViews named by rune type, looked up after cdImage. Their relative order matters
   * only for which missing id bind reports first.
   */
  @NonNull
  public final ImageView cdRuneTypeClassic;

  @NonNull
  public final ImageView cdRuneTypeModern;

  @NonNull
  public final ImageView cdRuneTypeStandard;

  /**
   * This field is typed as LinearLayout. If the view with this id has another class, the
   * assignment of the generic lookup result fails with ClassCastException rather than yielding
   * null.
   */
  @NonNull
  public final LinearLayout cdRunesContainer;

  @NonNull
  public final TextView cdRunesType;

  @NonNull
  public final TextView cdSpBgText;

  @NonNull
  public final TextView cdTitle;

  @NonNull
  public final ImageView cpBackgroundDark;

  @NonNull
  public final ImageView cpBackgroundDefault;

  @NonNull
  public final ImageView cpChoosedDarkBg;

  @NonNull
  public final ImageView cpChoosedDefaultBg;

  @NonNull
  public final TextView cpPocBgText;

  /**
   * A Guideline is a View subclass, so it is looked up and null-checked the same way as the
   * visible children.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Private, so that only bind can supply the references, and it does so after checking every
   * lookup. The arguments are stored without further checks.
   */
  private DialogColorPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cdColorBlue, @NonNull ImageView cdColorDefault,
      @NonNull ImageView cdColorGreen, @NonNull ImageView cdColorOrange,
      @NonNull ImageView cdColorPurple, @NonNull ImageView cdColorRed,
      @NonNull ImageView cdColorTeal, @NonNull ImageView cdImage,
      @NonNull ImageView cdRuneTypeClassic, @NonNull ImageView cdRuneTypeModern,
      @NonNull ImageView cdRuneTypeStandard, @NonNull LinearLayout cdRunesContainer,
      @NonNull TextView cdRunesType, @NonNull TextView cdSpBgText, @NonNull TextView cdTitle,
      @NonNull ImageView cpBackgroundDark, @NonNull ImageView cpBackgroundDefault,
      @NonNull ImageView cpChoosedDarkBg, @NonNull ImageView cpChoosedDefaultBg,
      @NonNull TextView cpPocBgText, @NonNull Guideline guideline2,
      @NonNull HorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.cdColorBlue = cdColorBlue;
    this.cdColorDefault = cdColorDefault;
    this.cdColorGreen = cdColorGreen;
    this.cdColorOrange = cdColorOrange;
    this.cdColorPurple = cdColorPurple;
    this.cdColorRed = cdColorRed;
    this.cdColorTeal = cdColorTeal;
    this.cdImage = cdImage;
    this.cdRuneTypeClassic = cdRuneTypeClassic;
    this.cdRuneTypeModern = cdRuneTypeModern;
    this.cdRuneTypeStandard = cdRuneTypeStandard;
    this.cdRunesContainer = cdRunesContainer;
    this.cdRunesType = cdRunesType;
    this.cdSpBgText = cdSpBgText;
    this.cdTitle = cdTitle;
    this.cpBackgroundDark = cpBackgroundDark;
    this.cpBackgroundDefault = cpBackgroundDefault;
    this.cpChoosedDarkBg = cpChoosedDarkBg;
    this.cpChoosedDefaultBg = cpChoosedDefaultBg;
    this.cpPocBgText = cpPocBgText;
    this.guideline2 = guideline2;
    this.horizontalScrollView = horizontalScrollView;
  }

  /**
   * Returns the same root that was passed to bind, with its type narrowed from View to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attaches nothing, so the caller must add getRoot to a window or container
   * itself.
   */
  @NonNull
  public static DialogColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater returns the layout's own root rather than
   * parent, which is what bind expects. parent still supplies the layout params. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a hierarchy that is already inflated. It throws rather than returning a binding with
   * any reference unset.
   */
  @NonNull
  public static DialogColorPickBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Labelled block: every failed lookup breaks out of it and skips the constructor. id is
    // declared outside the block, so it still holds the last id tried. Example: if cdColorBlue is
    // found but cdColorDefault is not, id equals R.id.cdColorDefault when control reaches the
    // lines after the block.
    missingId: {
      id = R.id.cdColorBlue;
      ImageView cdColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (cdColorBlue == null) {
        break missingId;
      }

      id = R.id.cdColorDefault;
      ImageView cdColorDefault = ViewBindings.findChildViewById(rootView, id);
      if (cdColorDefault == null) {
        break missingId;
      }

      id = R.id.cdColorGreen;
      ImageView cdColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (cdColorGreen == null) {
        break missingId;
      }

      id = R.id.cdColorOrange;
      ImageView cdColorOrange = ViewBindings.findChildViewById(rootView, id);
      if (cdColorOrange == null) {
        break missingId;
      }

      id = R.id.cdColorPurple;
      ImageView cdColorPurple = ViewBindings.findChildViewById(rootView, id);
      if (cdColorPurple == null) {
        break missingId;
      }

      id = R.id.cdColorRed;
      ImageView cdColorRed = ViewBindings.findChildViewById(rootView, id);
      if (cdColorRed == null) {
        break missingId;
      }

      id = R.id.cdColorTeal;
      ImageView cdColorTeal = ViewBindings.findChildViewById(rootView, id);
      if (cdColorTeal == null) {
        break missingId;
      }

      id = R.id.cdImage;
      ImageView cdImage = ViewBindings.findChildViewById(rootView, id);
      if (cdImage == null) {
        break missingId;
      }

      id = R.id.cdRuneTypeClassic;
      ImageView cdRuneTypeClassic = ViewBindings.findChildViewById(rootView, id);
      if (cdRuneTypeClassic == null) {
        break missingId;
      }

      id = R.id.cdRuneTypeModern;
      ImageView cdRuneTypeModern = ViewBindings.findChildViewById(rootView, id);
      if (cdRuneTypeModern == null) {
        break missingId;
      }

      id = R.id.cdRuneTypeStandard;
      ImageView cdRuneTypeStandard = ViewBindings.findChildViewById(rootView, id);
      if (cdRuneTypeStandard == null) {
        break missingId;
      }

      id = R.id.cdRunesContainer;
      LinearLayout cdRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cdRunesContainer == null) {
        break missingId;
      }

      id = R.id.cdRunesType;
      TextView cdRunesType = ViewBindings.findChildViewById(rootView, id);
      if (cdRunesType == null) {
        break missingId;
      }

      id = R.id.cdSpBgText;
      TextView cdSpBgText = ViewBindings.findChildViewById(rootView, id);
      if (cdSpBgText == null) {
        break missingId;
      }

      id = R.id.cdTitle;
      TextView cdTitle = ViewBindings.findChildViewById(rootView, id);
      if (cdTitle == null) {
        break missingId;
      }

      id = R.id.cpBackgroundDark;
      ImageView cpBackgroundDark = ViewBindings.findChildViewById(rootView, id);
      if (cpBackgroundDark == null) {
        break missingId;
      }

      id = R.id.cpBackgroundDefault;
      ImageView cpBackgroundDefault = ViewBindings.findChildViewById(rootView, id);
      if (cpBackgroundDefault == null) {
        break missingId;
      }

      id = R.id.cpChoosedDarkBg;
      ImageView cpChoosedDarkBg = ViewBindings.findChildViewById(rootView, id);
      if (cpChoosedDarkBg == null) {
        break missingId;
      }

      id = R.id.cpChoosedDefaultBg;
      ImageView cpChoosedDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (cpChoosedDefaultBg == null) {
        break missingId;
      }

      id = R.id.cpPocBgText;
      TextView cpPocBgText = ViewBindings.findChildViewById(rootView, id);
      if (cpPocBgText == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The last lookup. Once it succeeds, all 22 references are non-null and the constructor can
      // run.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new DialogColorPickBinding((ConstraintLayout) rootView, cdColorBlue, cdColorDefault,
          cdColorGreen, cdColorOrange, cdColorPurple, cdColorRed, cdColorTeal, cdImage,
          cdRuneTypeClassic, cdRuneTypeModern, cdRuneTypeStandard, cdRunesContainer, cdRunesType,
          cdSpBgText, cdTitle, cpBackgroundDark, cpBackgroundDefault, cpChoosedDarkBg,
          cpChoosedDefaultBg, cpPocBgText, guideline2, horizontalScrollView);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message, so a crash names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException mirrors the null lookup result. The layout and this class must list
    // the same ids for this line never to run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
