/*
 * Gives typed access to the views of the activity_new_aiinterpretation layout. Its root is a
 * CoordinatorLayout, and its views include an AppBarLayout, a CollapsingToolbarLayout, a Toolbar,
 * an image, a FrameLayout and a RecyclerView. inflate builds the tree and delegates to bind. bind
 * resolves six required views by id in a fixed order and passes them to the private constructor.
 * If any of them cannot be found, no holder is created, and a NullPointerException carrying the
 * resource name of the first missing id is thrown instead.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityNewAiinterpretationBinding implements ViewBinding {
  /**
   * bind casts the passed view to CoordinatorLayout, so that must be the type of the layout's top
   * element.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView saiInterpretationsRecycler;

  @NonNull
  public final ImageView saiMySpreadIntImage;

  @NonNull
  public final FrameLayout saiMySpreadIntStarsContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind with all six views present.
   */
  private ActivityNewAiinterpretationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView saiInterpretationsRecycler, @NonNull ImageView saiMySpreadIntImage,
      @NonNull FrameLayout saiMySpreadIntStarsContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.saiInterpretationsRecycler = saiInterpretationsRecycler;
    this.saiMySpreadIntImage = saiMySpreadIntImage;
    this.saiMySpreadIntStarsContainer = saiMySpreadIntStarsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached, and its layout width and height attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root that bind expects, not the
    // parent. Attachment, if requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the failing view. For example, if
    // saiMySpreadIntImage is absent, the first three views are found, id holds
    // saiMySpreadIntImage, and toolbar is never checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.saiInterpretationsRecycler;
      RecyclerView saiInterpretationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (saiInterpretationsRecycler == null) {
        break missingId;
      }

      id = R.id.saiMySpreadIntImage;
      ImageView saiMySpreadIntImage = ViewBindings.findChildViewById(rootView, id);
      if (saiMySpreadIntImage == null) {
        break missingId;
      }

      id = R.id.saiMySpreadIntStarsContainer;
      FrameLayout saiMySpreadIntStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (saiMySpreadIntStarsContainer == null) {
        break missingId;
      }

      // R.id.toolbar is one integer shared by every layout that uses that id. The lookup is
      // limited to views under this root, so a toolbar in another layout cannot be picked up here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a CoordinatorLayout fails
      // the cast.
      return new ActivityNewAiinterpretationBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, saiInterpretationsRecycler, saiMySpreadIntImage,
          saiMySpreadIntStarsContainer, toolbar);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
