/*
 * Holds typed references to the views of the statistics layout so callers avoid repeated id
 * lookups. An instance comes from either inflate overload, which inflates
 * R.layout.activity_statistic and hands the new root to bind, or from calling bind directly on a
 * tree inflated elsewhere. bind resolves each required id in a fixed order and builds the object
 * only when every one is found. Otherwise it throws with the resource name of the first id it
 * could not find. The root must be a LinearLayout, and getRoot returns that same view.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * The constructor is private, so the only way to get an instance is through bind. As a result,
 * every public field is non-null for the object's whole lifetime.
 */
public final class ActivityStatisticBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree, not a child found by id. bind casts it to LinearLayout,
   * so a layout whose root is any other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each remaining field maps to one id that bind must find. The field's type must match the
   * view's real class, or a subclass of it, or the assignment in bind throws.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Both BarChart fields use the com.github.mikephil.charting class. The layout must declare that
   * class, or a subclass, at this id and at statsReversedCountChart.
   */
  @NonNull
  public final BarChart statsAettsChart;

  @NonNull
  public final ImageButton statsClose;

  @NonNull
  public final TextView statsCountFreyja;

  @NonNull
  public final TextView statsCountHeimdall;

  @NonNull
  public final TextView statsCountReversed;

  @NonNull
  public final TextView statsCountTyr;

  @NonNull
  public final LinearLayout statsCountURContainer;

  @NonNull
  public final TextView statsCountUpright;

  @NonNull
  public final LinearLayout statsMostAettContainer;

  @NonNull
  public final ImageView statsMostFreyaAettir;

  @NonNull
  public final ImageView statsMostHeimdallAettir;

  @NonNull
  public final LinearLayout statsMostReversedContainer;

  /**
   * This is the only image field typed as AppCompatImageView. A plain ImageView at this id would
   * pass the null check but fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView statsMostReversedRune;

  @NonNull
  public final ImageView statsMostTyrAettir;

  @NonNull
  public final LinearLayout statsMostUprightContainer;

  @NonNull
  public final ImageView statsMostUprightRune;

  @NonNull
  public final BarChart statsReversedCountChart;

  @NonNull
  public final TextView statsSpinner;

  @NonNull
  public final LinearLayout statsURBarContainer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The constructor only stores the references and checks nothing, because bind has already
   * rejected every null. Argument order must match the call in bind: many neighbouring parameters
   * share a type, so a swap would still compile and silently mix up views.
   */
  private ActivityStatisticBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline3,
      @NonNull LinearLayout linearLayout, @NonNull BarChart statsAettsChart,
      @NonNull ImageButton statsClose, @NonNull TextView statsCountFreyja,
      @NonNull TextView statsCountHeimdall, @NonNull TextView statsCountReversed,
      @NonNull TextView statsCountTyr, @NonNull LinearLayout statsCountURContainer,
      @NonNull TextView statsCountUpright, @NonNull LinearLayout statsMostAettContainer,
      @NonNull ImageView statsMostFreyaAettir, @NonNull ImageView statsMostHeimdallAettir,
      @NonNull LinearLayout statsMostReversedContainer,
      @NonNull AppCompatImageView statsMostReversedRune, @NonNull ImageView statsMostTyrAettir,
      @NonNull LinearLayout statsMostUprightContainer, @NonNull ImageView statsMostUprightRune,
      @NonNull BarChart statsReversedCountChart, @NonNull TextView statsSpinner,
      @NonNull LinearLayout statsURBarContainer, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.linearLayout = linearLayout;
    this.statsAettsChart = statsAettsChart;
    this.statsClose = statsClose;
    this.statsCountFreyja = statsCountFreyja;
    this.statsCountHeimdall = statsCountHeimdall;
    this.statsCountReversed = statsCountReversed;
    this.statsCountTyr = statsCountTyr;
    this.statsCountURContainer = statsCountURContainer;
    this.statsCountUpright = statsCountUpright;
    this.statsMostAettContainer = statsMostAettContainer;
    this.statsMostFreyaAettir = statsMostFreyaAettir;
    this.statsMostHeimdallAettir = statsMostHeimdallAettir;
    this.statsMostReversedContainer = statsMostReversedContainer;
    this.statsMostReversedRune = statsMostReversedRune;
    this.statsMostTyrAettir = statsMostTyrAettir;
    this.statsMostUprightContainer = statsMostUprightContainer;
    this.statsMostUprightRune = statsMostUprightRune;
    this.statsReversedCountChart = statsReversedCountChart;
    this.statsSpinner = statsSpinner;
    this.statsURBarContainer = statsURBarContainer;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent. The root's layout_ attributes therefore
   * get no LayoutParams until the caller adds the view to some parent.
   */
  @NonNull
  public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so parent only supplies LayoutParams,
   * and the view is then added explicitly when asked. Passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception still propagates, but the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Use this to wrap a tree that is already inflated. Nothing is created, and each field refers to
   * a view that lives inside rootView.
   */
  @NonNull
  public static ActivityStatisticBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before searching, so when a break leaves the block, id still holds the
    // one that failed. Because lookups run in this order, only the first missing view is reported.
    // For example, if statsClose and textView3 are both absent, the message names statsClose.
    missingId: {
      id = R.id.guideline3;
      // findChildViewById searches the views below rootView and casts its result to the declared
      // type. A view of the wrong class under this id therefore throws ClassCastException instead
      // of yielding null.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.statsAettsChart;
      BarChart statsAettsChart = ViewBindings.findChildViewById(rootView, id);
      if (statsAettsChart == null) {
        break missingId;
      }

      id = R.id.statsClose;
      ImageButton statsClose = ViewBindings.findChildViewById(rootView, id);
      if (statsClose == null) {
        break missingId;
      }

      id = R.id.statsCountFreyja;
      TextView statsCountFreyja = ViewBindings.findChildViewById(rootView, id);
      if (statsCountFreyja == null) {
        break missingId;
      }

      id = R.id.statsCountHeimdall;
      TextView statsCountHeimdall = ViewBindings.findChildViewById(rootView, id);
      if (statsCountHeimdall == null) {
        break missingId;
      }

      id = R.id.statsCountReversed;
      TextView statsCountReversed = ViewBindings.findChildViewById(rootView, id);
      if (statsCountReversed == null) {
        break missingId;
      }

      id = R.id.statsCountTyr;
      TextView statsCountTyr = ViewBindings.findChildViewById(rootView, id);
      if (statsCountTyr == null) {
        break missingId;
      }

      id = R.id.statsCountURContainer;
      LinearLayout statsCountURContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsCountURContainer == null) {
        break missingId;
      }

      id = R.id.statsCountUpright;
      TextView statsCountUpright = ViewBindings.findChildViewById(rootView, id);
      if (statsCountUpright == null) {
        break missingId;
      }

      id = R.id.statsMostAettContainer;
      LinearLayout statsMostAettContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsMostAettContainer == null) {
        break missingId;
      }

      id = R.id.statsMostFreyaAettir;
      ImageView statsMostFreyaAettir = ViewBindings.findChildViewById(rootView, id);
      if (statsMostFreyaAettir == null) {
        break missingId;
      }

      id = R.id.statsMostHeimdallAettir;
      ImageView statsMostHeimdallAettir = ViewBindings.findChildViewById(rootView, id);
      if (statsMostHeimdallAettir == null) {
        break missingId;
      }

      id = R.id.statsMostReversedContainer;
      LinearLayout statsMostReversedContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsMostReversedContainer == null) {
        break missingId;
      }

      id = R.id.statsMostReversedRune;
      AppCompatImageView statsMostReversedRune = ViewBindings.findChildViewById(rootView, id);
      if (statsMostReversedRune == null) {
        break missingId;
      }

      id = R.id.statsMostTyrAettir;
      ImageView statsMostTyrAettir = ViewBindings.findChildViewById(rootView, id);
      if (statsMostTyrAettir == null) {
        break missingId;
      }

      id = R.id.statsMostUprightContainer;
      LinearLayout statsMostUprightContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsMostUprightContainer == null) {
        break missingId;
      }

      id = R.id.statsMostUprightRune;
      ImageView statsMostUprightRune = ViewBindings.findChildViewById(rootView, id);
      if (statsMostUprightRune == null) {
        break missingId;
      }

      id = R.id.statsReversedCountChart;
      BarChart statsReversedCountChart = ViewBindings.findChildViewById(rootView, id);
      if (statsReversedCountChart == null) {
        break missingId;
      }

      id = R.id.statsSpinner;
      TextView statsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statsSpinner == null) {
        break missingId;
      }

      id = R.id.statsURBarContainer;
      LinearLayout statsURBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsURBarContainer == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root is cast only here, so a root that is
      // not a LinearLayout is detected after every id has resolved.
      return new ActivityStatisticBinding((LinearLayout) rootView, guideline3, linearLayout,
          statsAettsChart, statsClose, statsCountFreyja, statsCountHeimdall, statsCountReversed,
          statsCountTyr, statsCountURContainer, statsCountUpright, statsMostAettContainer,
          statsMostFreyaAettir, statsMostHeimdallAettir, statsMostReversedContainer,
          statsMostReversedRune, statsMostTyrAettir, statsMostUprightContainer,
          statsMostUprightRune, statsReversedCountChart, statsSpinner, statsURBarContainer,
          textView2, textView3);
    }
    // getResourceName gives the package:type/entry form, so a missing statsClose produces a
    // message ending in ":id/statsClose".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
