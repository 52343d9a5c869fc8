/*
 * Binds the desc_spread_person layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by id, then either
 * returns an object holding all fifteen child views or throws. Only bind calls the private
 * constructor, so an instance exists only when every required view was found.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class DescSpreadPersonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The two row layouts and the thirteen rune ImageViews are declared in the order bind looks them
   * up, so rune10 to rune13 come before rune2. Each is assigned once and is non-null for the life
   * of the object.
   */
  @NonNull
  public final LinearLayout personFirstRow;

  @NonNull
  public final LinearLayout personSecondRow;

  @NonNull
  public final ImageView rune1;

  @NonNull
  public final ImageView rune10;

  @NonNull
  public final ImageView rune11;

  @NonNull
  public final ImageView rune12;

  @NonNull
  public final ImageView rune13;

  @NonNull
  public final ImageView rune2;

  @NonNull
  public final ImageView rune3;

  @NonNull
  public final ImageView rune4;

  @NonNull
  public final ImageView rune5;

  @NonNull
  public final ImageView rune6;

  @NonNull
  public final ImageView rune7;

  @NonNull
  public final ImageView rune8;

  @NonNull
  public final ImageView rune9;

  /**
   * This constructor is private, so bind is the only way to build an instance. It stores the views
   * without checking them, because bind has already rejected any null lookup.
   */
  private DescSpreadPersonBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout personFirstRow, @NonNull LinearLayout personSecondRow,
      @NonNull ImageView rune1, @NonNull ImageView rune10, @NonNull ImageView rune11,
      @NonNull ImageView rune12, @NonNull ImageView rune13, @NonNull ImageView rune2,
      @NonNull ImageView rune3, @NonNull ImageView rune4, @NonNull ImageView rune5,
      @NonNull ImageView rune6, @NonNull ImageView rune7, @NonNull ImageView rune8,
      @NonNull ImageView rune9) {
    this.rootView = rootView;
    this.personFirstRow = personFirstRow;
    this.personSecondRow = personSecondRow;
    this.rune1 = rune1;
    this.rune10 = rune10;
    this.rune11 = rune11;
    this.rune12 = rune12;
    this.rune13 = rune13;
    this.rune2 = rune2;
    this.rune3 = rune3;
    this.rune4 = rune4;
    this.rune5 = rune5;
    this.rune6 = rune6;
    this.rune7 = rune7;
    this.rune8 = rune8;
    this.rune9 = rune9;
  }

  /**
   * Returns the NestedScrollView that bind received, typed narrowly so callers can use scroll-view
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the layout's root get no
   * parent to turn them into layout params.
   */
  @NonNull
  public static DescSpreadPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescSpreadPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false leaves
    // attaching to the explicit addView below. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.desc_spread_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescSpreadPersonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported. If rune10 and rune2 are both absent, rune10 is
    // checked first, so the message names rune10.
    missingId: {
      id = R.id.personFirstRow;
      LinearLayout personFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (personFirstRow == null) {
        break missingId;
      }

      id = R.id.personSecondRow;
      LinearLayout personSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (personSecondRow == null) {
        break missingId;
      }

      id = R.id.rune1;
      ImageView rune1 = ViewBindings.findChildViewById(rootView, id);
      if (rune1 == null) {
        break missingId;
      }

      id = R.id.rune10;
      ImageView rune10 = ViewBindings.findChildViewById(rootView, id);
      if (rune10 == null) {
        break missingId;
      }

      id = R.id.rune11;
      ImageView rune11 = ViewBindings.findChildViewById(rootView, id);
      if (rune11 == null) {
        break missingId;
      }

      id = R.id.rune12;
      ImageView rune12 = ViewBindings.findChildViewById(rootView, id);
      if (rune12 == null) {
        break missingId;
      }

      id = R.id.rune13;
      ImageView rune13 = ViewBindings.findChildViewById(rootView, id);
      if (rune13 == null) {
        break missingId;
      }

      id = R.id.rune2;
      ImageView rune2 = ViewBindings.findChildViewById(rootView, id);
      if (rune2 == null) {
        break missingId;
      }

      id = R.id.rune3;
      ImageView rune3 = ViewBindings.findChildViewById(rootView, id);
      if (rune3 == null) {
        break missingId;
      }

      id = R.id.rune4;
      ImageView rune4 = ViewBindings.findChildViewById(rootView, id);
      if (rune4 == null) {
        break missingId;
      }

      id = R.id.rune5;
      ImageView rune5 = ViewBindings.findChildViewById(rootView, id);
      if (rune5 == null) {
        break missingId;
      }

      id = R.id.rune6;
      ImageView rune6 = ViewBindings.findChildViewById(rootView, id);
      if (rune6 == null) {
        break missingId;
      }

      id = R.id.rune7;
      ImageView rune7 = ViewBindings.findChildViewById(rootView, id);
      if (rune7 == null) {
        break missingId;
      }

      id = R.id.rune8;
      ImageView rune8 = ViewBindings.findChildViewById(rootView, id);
      if (rune8 == null) {
        break missingId;
      }

      id = R.id.rune9;
      ImageView rune9 = ViewBindings.findChildViewById(rootView, id);
      if (rune9 == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A root of the wrong type therefore
      // fails with ClassCastException rather than the missing-view message.
      return new DescSpreadPersonBinding((NestedScrollView) rootView, personFirstRow,
          personSecondRow, rune1, rune10, rune11, rune12, rune13, rune2, rune3, rune4, rune5, rune6,
          rune7, rune8, rune9);
    }
    // This is reached only through a break, with id still holding the failed lookup.
    // getResourceName gives the package:type/name form, so a missing rune5 yields a message ending
    // in id/rune5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
