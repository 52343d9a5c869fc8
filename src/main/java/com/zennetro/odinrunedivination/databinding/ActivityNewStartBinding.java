/*
 * Binds the activity_new_start layout. The root is a RelativeLayout holding a
 * BottomNavigationView, a ViewPager2 and a MaterialToolbar. inflate creates the tree and passes
 * the root to bind. bind looks up the three views by id in a fixed order and returns a holder only
 * when all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zennetro.odinrunedivination.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityNewStartBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout must use one as its top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView newStartNavigationBar;

  @NonNull
  public final ViewPager2 newStartViewPager;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityNewStartBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView newStartNavigationBar,
      @NonNull ViewPager2 newStartViewPager, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.newStartNavigationBar = newStartNavigationBar;
    this.newStartViewPager = newStartViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_new_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both the view pager and the toolbar are missing, id stops at newStartViewPager, and only
    // that view is reported.
    missingId: {
      id = R.id.newStartNavigationBar;
      BottomNavigationView newStartNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (newStartNavigationBar == null) {
        break missingId;
      }

      id = R.id.newStartViewPager;
      ViewPager2 newStartViewPager = ViewBindings.findChildViewById(rootView, id);
      if (newStartViewPager == null) {
        break missingId;
      }

      // This uses the same R.id.toolbar integer as other layouts, but the lookup stays under this
      // root. Here the view must be a MaterialToolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails if rootView is not a
      // RelativeLayout.
      return new ActivityNewStartBinding((RelativeLayout) rootView, newStartNavigationBar,
          newStartViewPager, toolbar);
    }
    // The failing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
