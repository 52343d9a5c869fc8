/*
 * Gives typed access to the history_person layout: a title TextView, thirteen ImageViews named by
 * number from personOne to personThirteen (the third is named personThird), and three
 * LinearLayouts for the first row, second row and spread container. inflate creates the view tree
 * and hands its root to bind; bind may also be called on a root inflated elsewhere. bind looks up
 * all seventeen children in a fixed order and calls the private constructor only once each one is
 * found. A returned binding therefore never contains a null field, and a failed one is never
 * created.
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

public final class HistoryPersonBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after the cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from h_one_title, the same title id that every other history binding except the
   * freestyle one looks up.
   */
  @NonNull
  public final TextView hOneTitle;

  @NonNull
  public final ImageView personEight;

  @NonNull
  public final ImageView personEleven;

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
  public final LinearLayout personSpreadContainer;

  @NonNull
  public final ImageView personTen;

  /**
   * Named personThird rather than following the number pattern of its neighbours; the layout id
   * uses the same name.
   */
  @NonNull
  public final ImageView personThird;

  @NonNull
  public final ImageView personThirteen;

  @NonNull
  public final ImageView personTwelve;

  @NonNull
  public final ImageView personTwo;

  /**
   * Parameters follow the alphabetical order of the field names, not the numeric order, and
   * thirteen of them are ImageViews. Swapping two of them would still compile, so the call in bind
   * must match this list exactly.
   */
  private HistoryPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView hOneTitle,
      @NonNull ImageView personEight, @NonNull ImageView personEleven,
      @NonNull LinearLayout personFirstRow, @NonNull ImageView personFive,
      @NonNull ImageView personFour, @NonNull ImageView personNine, @NonNull ImageView personOne,
      @NonNull LinearLayout personSecondRow, @NonNull ImageView personSeven,
      @NonNull ImageView personSix, @NonNull LinearLayout personSpreadContainer,
      @NonNull ImageView personTen, @NonNull ImageView personThird,
      @NonNull ImageView personThirteen, @NonNull ImageView personTwelve,
      @NonNull ImageView personTwo) {
    this.rootView = rootView;
    this.hOneTitle = hOneTitle;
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
    this.personSpreadContainer = personSpreadContainer;
    this.personTen = personTen;
    this.personThird = personThird;
    this.personThirteen = personThirteen;
    this.personTwelve = personTwelve;
    this.personTwo = personTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add the returned
    // root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added with addView
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.history_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id gets each view's id just before its lookup, and a break jumps past the return, so the
    // code below turns the last assigned id into a name. For example, if personTwelve is the only
    // missing view, every earlier lookup succeeds and the message names personTwelve.
    missingId: {
      id = R.id.h_one_title;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      id = R.id.personEight;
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

      id = R.id.personSpreadContainer;
      LinearLayout personSpreadContainer = ViewBindings.findChildViewById(rootView, id);
      if (personSpreadContainer == null) {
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

      // All seventeen lookups succeeded, so every argument is non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new HistoryPersonBinding((LinearLayout) rootView, hOneTitle, personEight, personEleven,
          personFirstRow, personFive, personFour, personNine, personOne, personSecondRow,
          personSeven, personSix, personSpreadContainer, personTen, personThird, personThirteen,
          personTwelve, personTwo);
    }
    // The result has the form package:id/name, naming the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
