/*
 * Wraps the views of the activity_new_year layout in typed final fields so callers reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from bind called directly on an existing view tree. bind looks up fourteen ids
 * below the root in a fixed order. It either passes all fourteen views to the private constructor
 * or throws on the first one that is absent. After construction the object only holds these
 * references, and getRoot returns the top-level ConstraintLayout.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Only bind calls the constructor, and bind breaks out on any null lookup, so every public field
 * here is non-null for the object's whole life.
 */
public final class ActivityNewYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout nyCardsContainer;

  @NonNull
  public final ImageView nyCareer;

  @NonNull
  public final ImageButton nyClose;

  @NonNull
  public final ImageView nyFinance;

  @NonNull
  public final ImageView nyFocus;

  @NonNull
  public final ImageView nyHealth;

  @NonNull
  public final ImageView nyLove;

  @NonNull
  public final ImageView nyOverall;

  @NonNull
  public final ImageView nyRelationships;

  @NonNull
  public final ScrollView nyScrollView;

  @NonNull
  public final ImageView nySelfReal;

  @NonNull
  public final ImageButton nyShare;

  @NonNull
  public final ImageView nySpiritual;

  /**
   * The views arrive by position from the call at the end of bind, and ten of them share the type
   * ImageView. Swapping two of those arguments would still compile but would bind the wrong view
   * to a field, so this order must match that call.
   */
  private ActivityNewYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout nyCardsContainer,
      @NonNull ImageView nyCareer, @NonNull ImageButton nyClose, @NonNull ImageView nyFinance,
      @NonNull ImageView nyFocus, @NonNull ImageView nyHealth, @NonNull ImageView nyLove,
      @NonNull ImageView nyOverall, @NonNull ImageView nyRelationships,
      @NonNull ScrollView nyScrollView, @NonNull ImageView nySelfReal, @NonNull ImageButton nyShare,
      @NonNull ImageView nySpiritual) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.nyCardsContainer = nyCardsContainer;
    this.nyCareer = nyCareer;
    this.nyClose = nyClose;
    this.nyFinance = nyFinance;
    this.nyFocus = nyFocus;
    this.nyHealth = nyHealth;
    this.nyLove = nyLove;
    this.nyOverall = nyOverall;
    this.nyRelationships = nyRelationships;
    this.nyScrollView = nyScrollView;
    this.nySelfReal = nySelfReal;
    this.nyShare = nyShare;
    this.nySpiritual = nySpiritual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout attributes have no parent from
    // which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root and not the parent. The parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_new_year, parent, false);
    // When attachToParent is true, a null parent fails here with a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewYearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the search, so a null result breaks out with id naming
    // that view. The views are checked in the listed order: if nyLove and nyShare were both
    // absent, id is nyLove at the break and only nyLove is reported.
    missingId: {
      id = R.id.frameLayout;
      // The generic lookup result is assigned without an explicit cast. A view of a different
      // class under this id therefore throws ClassCastException instead of taking the null path.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.nyCardsContainer;
      LinearLayout nyCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nyCardsContainer == null) {
        break missingId;
      }

      id = R.id.nyCareer;
      ImageView nyCareer = ViewBindings.findChildViewById(rootView, id);
      if (nyCareer == null) {
        break missingId;
      }

      id = R.id.nyClose;
      ImageButton nyClose = ViewBindings.findChildViewById(rootView, id);
      if (nyClose == null) {
        break missingId;
      }

      id = R.id.nyFinance;
      ImageView nyFinance = ViewBindings.findChildViewById(rootView, id);
      if (nyFinance == null) {
        break missingId;
      }

      id = R.id.nyFocus;
      ImageView nyFocus = ViewBindings.findChildViewById(rootView, id);
      if (nyFocus == null) {
        break missingId;
      }

      id = R.id.nyHealth;
      ImageView nyHealth = ViewBindings.findChildViewById(rootView, id);
      if (nyHealth == null) {
        break missingId;
      }

      id = R.id.nyLove;
      ImageView nyLove = ViewBindings.findChildViewById(rootView, id);
      if (nyLove == null) {
        break missingId;
      }

      id = R.id.nyOverall;
      ImageView nyOverall = ViewBindings.findChildViewById(rootView, id);
      if (nyOverall == null) {
        break missingId;
      }

      id = R.id.nyRelationships;
      ImageView nyRelationships = ViewBindings.findChildViewById(rootView, id);
      if (nyRelationships == null) {
        break missingId;
      }

      id = R.id.nyScrollView;
      ScrollView nyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nyScrollView == null) {
        break missingId;
      }

      id = R.id.nySelfReal;
      ImageView nySelfReal = ViewBindings.findChildViewById(rootView, id);
      if (nySelfReal == null) {
        break missingId;
      }

      id = R.id.nyShare;
      ImageButton nyShare = ViewBindings.findChildViewById(rootView, id);
      if (nyShare == null) {
        break missingId;
      }

      id = R.id.nySpiritual;
      ImageView nySpiritual = ViewBindings.findChildViewById(rootView, id);
      if (nySpiritual == null) {
        break missingId;
      }

      // The root is cast without any check. If the layout root is some other class, this throws
      // ClassCastException, and only after all fourteen lookups have succeeded.
      return new ActivityNewYearBinding((ConstraintLayout) rootView, frameLayout, nyCardsContainer,
          nyCareer, nyClose, nyFinance, nyFocus, nyHealth, nyLove, nyOverall, nyRelationships,
          nyScrollView, nySelfReal, nyShare, nySpiritual);
    }
    // Reached only through a break. The id resolves to its full name, for example
    // "com.zennetro.odinrunedivination:id/nyShare", giving "Missing required view with ID:
    // com.zennetro.odinrunedivination:id/nyShare".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers need no try block. It
    // means the inflated or supplied tree lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
