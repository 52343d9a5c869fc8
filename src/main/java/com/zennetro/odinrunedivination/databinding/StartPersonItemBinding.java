/*
 * Gives typed, final references to the views of the start_person_item layout: a LinearLayout root
 * with two LinearLayout rows, thirteen ImageViews and a title TextView. Both inflate overloads
 * build the view tree and pass its root to bind, and bind can also be called on an existing tree.
 * bind resolves every child by ID before the private constructor stores them, so each returned
 * binding has all sixteen child fields set.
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

public final class StartPersonItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete LinearLayout type that
   * the ViewBinding interface allows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personEight;

  @NonNull
  public final ImageView personEleven;

  /**
   * A row container, not an image, yet it is required like the others: a layout without this ID
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout personFirstRow;

  @NonNull
  public final ImageView personFive;

  @NonNull
  public final ImageView personFour;

  @NonNull
  public final ImageView personNine;

  @NonNull
  public final ImageView personOne;

  @NonNull
  public final LinearLayout personSecondRow;

  @NonNull
  public final ImageView personSeven;

  @NonNull
  public final ImageView personSix;

  @NonNull
  public final ImageView personTen;

  @NonNull
  public final ImageView personThird;

  @NonNull
  public final ImageView personThirteen;

  @NonNull
  public final ImageView personTwelve;

  @NonNull
  public final ImageView personTwo;

  @NonNull
  public final TextView startItemTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private StartPersonItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView personEight,
      @NonNull ImageView personEleven, @NonNull LinearLayout personFirstRow,
      @NonNull ImageView personFive, @NonNull ImageView personFour,
      @NonNull ImageView personNine, @NonNull ImageView personOne,
      @NonNull LinearLayout personSecondRow, @NonNull ImageView personSeven,
      @NonNull ImageView personSix, @NonNull ImageView personTen, @NonNull ImageView personThird,
      @NonNull ImageView personThirteen, @NonNull ImageView personTwelve,
      @NonNull ImageView personTwo, @NonNull TextView startItemTitle) {
    this.rootView = rootView;
    this.personEight = personEight;
    this.personEleven = personEleven;
    this.personFirstRow = personFirstRow;
    this.personFive = personFive;
    this.personFour = personFour;
    this.personNine = personNine;
    this.personOne = personOne;
    this.personSecondRow = personSecondRow;
    this.personSeven = personSeven;
    this.personSix = personSix;
    this.personTen = personTen;
    this.personThird = personThird;
    this.personThirteen = personThirteen;
    this.personTwelve = personTwelve;
    this.personTwo = personTwo;
    this.startItemTitle = startItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to resolve against and
   * nothing is attached, so the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static StartPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params during inflation, while attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.start_person_item, parent, false);
    // parent may be null only when attachToParent is false; otherwise it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the final return throws ClassCastException;
   * bind returns a complete binding or throws, never a partial one.
   */
  @NonNull
  public static StartPersonItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups stop at the first miss: if personSeven and personTen were both absent, id holds
    // R.id.personSeven at the break and only that view is reported.
    missingId: {
      id = R.id.personEight;
      // A view with this ID but of another class fails the implicit cast to ImageView with
      // ClassCastException rather than counting as missing.
      ImageView personEight = ViewBindings.findChildViewById(rootView, id);
      if (personEight == null) {
        break missingId;
      }

      id = R.id.personEleven;
      ImageView personEleven = ViewBindings.findChildViewById(rootView, id);
      if (personEleven == null) {
        break missingId;
      }

      id = R.id.personFirstRow;
      LinearLayout personFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (personFirstRow == null) {
        break missingId;
      }

      id = R.id.personFive;
      ImageView personFive = ViewBindings.findChildViewById(rootView, id);
      if (personFive == null) {
        break missingId;
      }

      id = R.id.personFour;
      ImageView personFour = ViewBindings.findChildViewById(rootView, id);
      if (personFour == null) {
        break missingId;
      }

      id = R.id.personNine;
      ImageView personNine = ViewBindings.findChildViewById(rootView, id);
      if (personNine == null) {
        break missingId;
      }

      id = R.id.personOne;
      ImageView personOne = ViewBindings.findChildViewById(rootView, id);
      if (personOne == null) {
        break missingId;
      }

      id = R.id.personSecondRow;
      LinearLayout personSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (personSecondRow == null) {
        break missingId;
      }

      id = R.id.personSeven;
      ImageView personSeven = ViewBindings.findChildViewById(rootView, id);
      if (personSeven == null) {
        break missingId;
      }

      id = R.id.personSix;
      ImageView personSix = ViewBindings.findChildViewById(rootView, id);
      if (personSix == null) {
        break missingId;
      }

      id = R.id.personTen;
      ImageView personTen = ViewBindings.findChildViewById(rootView, id);
      if (personTen == null) {
        break missingId;
      }

      id = R.id.personThird;
      ImageView personThird = ViewBindings.findChildViewById(rootView, id);
      if (personThird == null) {
        break missingId;
      }

      id = R.id.personThirteen;
      ImageView personThirteen = ViewBindings.findChildViewById(rootView, id);
      if (personThirteen == null) {
        break missingId;
      }

      id = R.id.personTwelve;
      ImageView personTwelve = ViewBindings.findChildViewById(rootView, id);
      if (personTwelve == null) {
        break missingId;
      }

      id = R.id.personTwo;
      ImageView personTwo = ViewBindings.findChildViewById(rootView, id);
      if (personTwo == null) {
        break missingId;
      }

      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      return new StartPersonItemBinding((LinearLayout) rootView, personEight, personEleven,
          personFirstRow, personFive, personFour, personNine, personOne, personSecondRow,
          personSeven, personSix, personTen, personThird, personThirteen, personTwelve, personTwo,
          startItemTitle);
    }
    // Turns the numeric ID into its resource name, in package:id/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
