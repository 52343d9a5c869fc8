/*
 * Binds the styling screen's layout, R.layout.activity_styling, to typed fields so callers reach
 * its pickers, previews and reset labels without findViewById. The inflate overloads inflate that
 * layout and pass its root to bind, which resolves each id in order and constructs the object only
 * when all are present. If one is missing, bind throws with that id's resource name. One field,
 * thMainContainer, is not looked up at all: it is the root itself, so it and getRoot refer to the
 * same LinearLayout.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Only bind can call the private constructor, so no instance exists with a null field.
 */
public final class ActivityStylingBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. It is also stored a second time as thMainContainer,
   * so changes made through either reference act on one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as the Flexbox library's FlexboxLayout. Whatever view sits at this id must
   * be that class, or bind fails its cast.
   */
  @NonNull
  public final FlexboxLayout horizontalScrollView;

  @NonNull
  public final ImageView thCustomColor;

  @NonNull
  public final TextView thDescriptionBgText;

  /**
   * Typed as plain View, so any widget class is accepted at this id, and callers can use only View
   * methods on it without casting. The same holds for thShareBgColor.
   */
  @NonNull
  public final View thDescriptionColor;

  @NonNull
  public final TextView thDescriptionColorReset;

  /**
   * Unlike the others, this field is never searched for by id. bind fills it with the root cast to
   * LinearLayout, so it is always the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout thMainContainer;

  @NonNull
  public final ImageView thMainImage;

  /**
   * The only CheckBox in this binding. A different widget at this id throws ClassCastException in
   * bind rather than being reported as missing.
   */
  @NonNull
  public final CheckBox thMoveSpreadBGCheckbox;

  @NonNull
  public final ImageView thPickLinen;

  @NonNull
  public final ImageView thPickStar;

  @NonNull
  public final ImageView thPickWood;

  @NonNull
  public final TextView thPocBgText;

  @NonNull
  public final ImageView thRuneTypeClassic;

  @NonNull
  public final ImageView thRuneTypeHand;

  @NonNull
  public final ImageView thRuneTypeModern;

  @NonNull
  public final ImageView thRuneTypeStandard;

  @NonNull
  public final LinearLayout thRunesContainer;

  @NonNull
  public final TextView thRunesType;

  @NonNull
  public final View thShareBgColor;

  @NonNull
  public final TextView thShareBgColorReset;

  @NonNull
  public final TextView thShareBgText;

  @NonNull
  public final ImageView thSpreadBG1;

  @NonNull
  public final ImageView thSpreadBG2;

  @NonNull
  public final ImageView thSpreadBG3;

  @NonNull
  public final TextView thSpreadBgReset;

  @NonNull
  public final TextView thSpreadBgText;

  @NonNull
  public final TextView thTitle;

  /**
   * The constructor just assigns the fields. Its long run of same-typed ImageView and TextView
   * parameters must stay in step with the call in bind, since a reordering compiles cleanly but
   * swaps views.
   */
  private ActivityStylingBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout horizontalScrollView, @NonNull ImageView thCustomColor,
      @NonNull TextView thDescriptionBgText, @NonNull View thDescriptionColor,
      @NonNull TextView thDescriptionColorReset, @NonNull LinearLayout thMainContainer,
      @NonNull ImageView thMainImage, @NonNull CheckBox thMoveSpreadBGCheckbox,
      @NonNull ImageView thPickLinen, @NonNull ImageView thPickStar, @NonNull ImageView thPickWood,
      @NonNull TextView thPocBgText, @NonNull ImageView thRuneTypeClassic,
      @NonNull ImageView thRuneTypeHand, @NonNull ImageView thRuneTypeModern,
      @NonNull ImageView thRuneTypeStandard, @NonNull LinearLayout thRunesContainer,
      @NonNull TextView thRunesType, @NonNull View thShareBgColor,
      @NonNull TextView thShareBgColorReset, @NonNull TextView thShareBgText,
      @NonNull ImageView thSpreadBG1, @NonNull ImageView thSpreadBG2, @NonNull ImageView thSpreadBG3,
      @NonNull TextView thSpreadBgReset, @NonNull TextView thSpreadBgText,
      @NonNull TextView thTitle) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.thCustomColor = thCustomColor;
    this.thDescriptionBgText = thDescriptionBgText;
    this.thDescriptionColor = thDescriptionColor;
    this.thDescriptionColorReset = thDescriptionColorReset;
    this.thMainContainer = thMainContainer;
    this.thMainImage = thMainImage;
    this.thMoveSpreadBGCheckbox = thMoveSpreadBGCheckbox;
    this.thPickLinen = thPickLinen;
    this.thPickStar = thPickStar;
    this.thPickWood = thPickWood;
    this.thPocBgText = thPocBgText;
    this.thRuneTypeClassic = thRuneTypeClassic;
    this.thRuneTypeHand = thRuneTypeHand;
    this.thRuneTypeModern = thRuneTypeModern;
    this.thRuneTypeStandard = thRuneTypeStandard;
    this.thRunesContainer = thRunesContainer;
    this.thRunesType = thRunesType;
    this.thShareBgColor = thShareBgColor;
    this.thShareBgColorReset = thShareBgColorReset;
    this.thShareBgText = thShareBgText;
    this.thSpreadBG1 = thSpreadBG1;
    this.thSpreadBG2 = thSpreadBG2;
    this.thSpreadBG3 = thSpreadBG3;
    this.thSpreadBgReset = thSpreadBgReset;
    this.thSpreadBgText = thSpreadBgText;
    this.thTitle = thTitle;
  }

  /**
   * Returns the same view instance as thMainContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not converted to LayoutParams until
   * something adds it to a container.
   */
  @NonNull
  public static ActivityStylingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; addView does that only when attachToParent is true. That
   * flag therefore requires a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityStylingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_styling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened by this point. If bind then throws for a missing id, the
    // root remains in parent.
    return bind(root);
  }

  /**
   * Wraps an already inflated tree. The tree's root must be a LinearLayout, and every listed id
   * must appear below it.
   */
  @NonNull
  public static ActivityStylingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before each search, so a break leaves it naming the view that was not found.
    // The fixed order decides which id is reported when several are missing. For example, with
    // thPickStar and thTitle both absent, only thPickStar appears in the message.
    missingId: {
      id = R.id.horizontalScrollView;
      // findChildViewById looks below rootView and casts the match to the declared type. A null
      // result means the id is absent, while a wrong class surfaces as ClassCastException here.
      FlexboxLayout horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.thCustomColor;
      ImageView thCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (thCustomColor == null) {
        break missingId;
      }

      id = R.id.thDescriptionBgText;
      TextView thDescriptionBgText = ViewBindings.findChildViewById(rootView, id);
      if (thDescriptionBgText == null) {
        break missingId;
      }

      id = R.id.thDescriptionColor;
      View thDescriptionColor = ViewBindings.findChildViewById(rootView, id);
      if (thDescriptionColor == null) {
        break missingId;
      }

      id = R.id.thDescriptionColorReset;
      TextView thDescriptionColorReset = ViewBindings.findChildViewById(rootView, id);
      if (thDescriptionColorReset == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a LinearLayout
      // throws ClassCastException once the five ids above have been found, and the ids below are
      // then never checked. No null check is needed because rootView is the argument itself.
      LinearLayout thMainContainer2 = (LinearLayout) rootView;

      id = R.id.thMainImage;
      ImageView thMainImage = ViewBindings.findChildViewById(rootView, id);
      if (thMainImage == null) {
        break missingId;
      }

      id = R.id.thMoveSpreadBGCheckbox;
      CheckBox thMoveSpreadBGCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (thMoveSpreadBGCheckbox == null) {
        break missingId;
      }

      id = R.id.thPickLinen;
      ImageView thPickLinen = ViewBindings.findChildViewById(rootView, id);
      if (thPickLinen == null) {
        break missingId;
      }

      id = R.id.thPickStar;
      ImageView thPickStar = ViewBindings.findChildViewById(rootView, id);
      if (thPickStar == null) {
        break missingId;
      }

      id = R.id.thPickWood;
      ImageView thPickWood = ViewBindings.findChildViewById(rootView, id);
      if (thPickWood == null) {
        break missingId;
      }

      id = R.id.thPocBgText;
      TextView thPocBgText = ViewBindings.findChildViewById(rootView, id);
      if (thPocBgText == null) {
        break missingId;
      }

      id = R.id.thRuneTypeClassic;
      ImageView thRuneTypeClassic = ViewBindings.findChildViewById(rootView, id);
      if (thRuneTypeClassic == null) {
        break missingId;
      }

      id = R.id.thRuneTypeHand;
      ImageView thRuneTypeHand = ViewBindings.findChildViewById(rootView, id);
      if (thRuneTypeHand == null) {
        break missingId;
      }

      id = R.id.thRuneTypeModern;
      ImageView thRuneTypeModern = ViewBindings.findChildViewById(rootView, id);
      if (thRuneTypeModern == null) {
        break missingId;
      }

      id = R.id.thRuneTypeStandard;
      ImageView thRuneTypeStandard = ViewBindings.findChildViewById(rootView, id);
      if (thRuneTypeStandard == null) {
        break missingId;
      }

      id = R.id.thRunesContainer;
      LinearLayout thRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (thRunesContainer == null) {
        break missingId;
      }

      id = R.id.thRunesType;
      TextView thRunesType = ViewBindings.findChildViewById(rootView, id);
      if (thRunesType == null) {
        break missingId;
      }

      id = R.id.thShareBgColor;
      View thShareBgColor = ViewBindings.findChildViewById(rootView, id);
      if (thShareBgColor == null) {
        break missingId;
      }

      id = R.id.thShareBgColorReset;
      TextView thShareBgColorReset = ViewBindings.findChildViewById(rootView, id);
      if (thShareBgColorReset == null) {
        break missingId;
      }

      id = R.id.thShareBgText;
      TextView thShareBgText = ViewBindings.findChildViewById(rootView, id);
      if (thShareBgText == null) {
        break missingId;
      }

      id = R.id.thSpreadBG1;
      ImageView thSpreadBG1 = ViewBindings.findChildViewById(rootView, id);
      if (thSpreadBG1 == null) {
        break missingId;
      }

      id = R.id.thSpreadBG2;
      ImageView thSpreadBG2 = ViewBindings.findChildViewById(rootView, id);
      if (thSpreadBG2 == null) {
        break missingId;
      }

      id = R.id.thSpreadBG3;
      ImageView thSpreadBG3 = ViewBindings.findChildViewById(rootView, id);
      if (thSpreadBG3 == null) {
        break missingId;
      }

      id = R.id.thSpreadBgReset;
      TextView thSpreadBgReset = ViewBindings.findChildViewById(rootView, id);
      if (thSpreadBgReset == null) {
        break missingId;
      }

      id = R.id.thSpreadBgText;
      TextView thSpreadBgText = ViewBindings.findChildViewById(rootView, id);
      if (thSpreadBgText == null) {
        break missingId;
      }

      id = R.id.thTitle;
      TextView thTitle = ViewBindings.findChildViewById(rootView, id);
      if (thTitle == null) {
        break missingId;
      }

      // Reached only after every id resolved. rootView is cast again for the root field, giving
      // the same object already held in thMainContainer2.
      return new ActivityStylingBinding((LinearLayout) rootView, horizontalScrollView, thCustomColor,
          thDescriptionBgText, thDescriptionColor, thDescriptionColorReset, thMainContainer2,
          thMainImage, thMoveSpreadBGCheckbox, thPickLinen, thPickStar, thPickWood, thPocBgText,
          thRuneTypeClassic, thRuneTypeHand, thRuneTypeModern, thRuneTypeStandard,
          thRunesContainer, thRunesType, thShareBgColor, thShareBgColorReset, thShareBgText,
          thSpreadBG1, thSpreadBG2, thSpreadBG3, thSpreadBgReset, thSpreadBgText, thTitle);
    }
    // getResourceName returns package:type/entry. A missing thTitle therefore yields a message
    // ending in ":id/thTitle", which ties the failure to the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees callers either get every field bound or no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
