/*
 * Binds the activity_person_spread layout. Its typed fields expose an AdView, a Guideline, three
 * Buttons, one TextView, three LinearLayouts, thirteen ImageViews and the root ConstraintLayout.
 * inflate builds the layout and hands the root to bind. bind searches for twenty-two child ids in
 * the alphabetical order of the field names, throws on the first one absent, and otherwise passes
 * everything to the private constructor. Both personMainLayout and the private rootView refer to
 * the root itself.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.gms.ads.AdView;

public final class ActivityPersonSpreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Google Mobile Ads banner view is a required lookup like every other field, so a layout
   * without it fails bind.
   */
  @NonNull
  public final AdView adView;

  /**
   * Guideline is a ConstraintLayout helper but still a View in the tree, so it is found and
   * required the same way.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button personButtonDesc;

  @NonNull
  public final Button personButtonGuess;

  @NonNull
  public final Button personDescFlow;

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

  /**
   * Same object as rootView; the caller can reach it either here or through getRoot.
   */
  @NonNull
  public final ConstraintLayout personMainLayout;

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

  @NonNull
  public final ImageView personThird;

  @NonNull
  public final ImageView personThirteen;

  @NonNull
  public final TextView personTip;

  @NonNull
  public final ImageView personTwelve;

  @NonNull
  public final ImageView personTwo;

  /**
   * Arguments come by position from the call at the end of bind. Thirteen of them are ImageViews,
   * so a swap between two of them would compile silently and mismatch fields with views.
   */
  private ActivityPersonSpreadBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull Guideline guideline, @NonNull Button personButtonDesc,
      @NonNull Button personButtonGuess, @NonNull Button personDescFlow,
      @NonNull ImageView personEight, @NonNull ImageView personEleven,
      @NonNull LinearLayout personFirstRow, @NonNull ImageView personFive,
      @NonNull ImageView personFour, @NonNull ConstraintLayout personMainLayout,
      @NonNull ImageView personNine, @NonNull ImageView personOne,
      @NonNull LinearLayout personSecondRow, @NonNull ImageView personSeven,
      @NonNull ImageView personSix, @NonNull LinearLayout personSpreadContainer,
      @NonNull ImageView personTen, @NonNull ImageView personThird,
      @NonNull ImageView personThirteen, @NonNull TextView personTip,
      @NonNull ImageView personTwelve, @NonNull ImageView personTwo) {
    this.rootView = rootView;
    this.adView = adView;
    this.guideline = guideline;
    this.personButtonDesc = personButtonDesc;
    this.personButtonGuess = personButtonGuess;
    this.personDescFlow = personDescFlow;
    this.personEight = personEight;
    this.personEleven = personEleven;
    this.personFirstRow = personFirstRow;
    this.personFive = personFive;
    this.personFour = personFour;
    this.personMainLayout = personMainLayout;
    this.personNine = personNine;
    this.personOne = personOne;
    this.personSecondRow = personSecondRow;
    this.personSeven = personSeven;
    this.personSix = personSix;
    this.personSpreadContainer = personSpreadContainer;
    this.personTen = personTen;
    this.personThird = personThird;
    this.personThirteen = personThirteen;
    this.personTip = personTip;
    this.personTwelve = personTwelve;
    this.personTwo = personTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no parent-built layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root; attaching, if
    // requested, happens afterwards.
    View root = inflater.inflate(R.layout.activity_person_spread, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSpreadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break reports the first absent view in order. If
    // personFour and personTwo were both absent, the message names personFour.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The lookup's generic result is assigned without a cast; a view of another class under this
      // id throws ClassCastException instead of breaking.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.personButtonDesc;
      Button personButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (personButtonDesc == null) {
        break missingId;
      }

      id = R.id.personButtonGuess;
      Button personButtonGuess = ViewBindings.findChildViewById(rootView, id);
      if (personButtonGuess == null) {
        break missingId;
      }

      id = R.id.personDescFlow;
      Button personDescFlow = ViewBindings.findChildViewById(rootView, id);
      if (personDescFlow == null) {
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

      // Taken from rootView directly, with no lookup and no break, because the child search looks
      // only below rootView and would never return the root itself. This cast runs before the
      // remaining lookups. A root of the wrong class therefore throws ClassCastException even if
      // later ids are also absent.
      ConstraintLayout personMainLayout = (ConstraintLayout) rootView;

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

      id = R.id.personTip;
      TextView personTip = ViewBindings.findChildViewById(rootView, id);
      if (personTip == null) {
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

      // This second cast of rootView cannot fail, because the cast for personMainLayout already
      // succeeded on the same object.
      return new ActivityPersonSpreadBinding((ConstraintLayout) rootView, adView, guideline,
          personButtonDesc, personButtonGuess, personDescFlow, personEight, personEleven,
          personFirstRow, personFive, personFour, personMainLayout, personNine, personOne,
          personSecondRow, personSeven, personSix, personSpreadContainer, personTen, personThird,
          personThirteen, personTip, personTwelve, personTwo);
    }
    // Converts the numeric id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
