/*
 * Gives typed access to the five required views of the activity_flow_desc layout, with a
 * RelativeLayout as root: an ImageView, a nested RelativeLayout, a TextView, a Material TabLayout
 * and an AndroidX ViewPager2. inflate builds the tree and passes it to bind. bind looks up the
 * five ids in order and either constructs the binding or throws, naming the first missing id. All
 * fields are final references set once.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zennetro.odinrunedivination.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFlowDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageView, so the layout must give this id an ImageView or a subclass.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * A nested RelativeLayout found by id. It is separate from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout flowTitleContainer;

  @NonNull
  public final TextView spreadTitle;

  /**
   * TabLayout comes from Material Components and ViewPager2 from AndroidX. The binding only holds
   * them and connects nothing between them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: bind is the only caller, and it passes views it has already found.
   */
  private ActivityFlowDescBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RelativeLayout flowTitleContainer,
      @NonNull TextView spreadTitle, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.flowTitleContainer = flowTitleContainer;
    this.spreadTitle = spreadTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the addView below attaches only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_flow_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. Its cast runs only after all five lookups have succeeded.
   */
  @NonNull
  public static ActivityFlowDescBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flowTitleContainer;
      RelativeLayout flowTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowTitleContainer == null) {
        break missingId;
      }

      id = R.id.spreadTitle;
      TextView spreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (spreadTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ActivityFlowDescBinding((RelativeLayout) rootView, closeButton,
          flowTitleContainer, spreadTitle, tabLayout, viewPager);
    }
    // e.g. "com.zennetro.odinrunedivination:id/viewPager" when that is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
