/*
 * Binds the start_chakra_item layout, a LinearLayout root with seven ImageViews numbered 0 to 6
 * and a title TextView, to typed fields. inflate produces the tree and calls bind, which walks the
 * ids chakraStartItem_0 through chakraStartItem_6 and then startItemTitle, breaking out at the
 * first one not found. Only a complete set reaches the private constructor, so all eight public
 * view fields are non-null on any returned binding.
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

public final class StartChakraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscore of their resource ids: chakraStartItem0 is looked up with
   * R.id.chakraStartItem_0, and likewise up to index 6.
   */
  @NonNull
  public final ImageView chakraStartItem0;

  @NonNull
  public final ImageView chakraStartItem1;

  @NonNull
  public final ImageView chakraStartItem2;

  @NonNull
  public final ImageView chakraStartItem3;

  @NonNull
  public final ImageView chakraStartItem4;

  @NonNull
  public final ImageView chakraStartItem5;

  @NonNull
  public final ImageView chakraStartItem6;

  /**
   * Uses the id startItemTitle, the same id name that the description and feelings start item
   * bindings look up in their own layouts.
   */
  @NonNull
  public final TextView startItemTitle;

  private StartChakraItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chakraStartItem0, @NonNull ImageView chakraStartItem1,
      @NonNull ImageView chakraStartItem2, @NonNull ImageView chakraStartItem3,
      @NonNull ImageView chakraStartItem4, @NonNull ImageView chakraStartItem5,
      @NonNull ImageView chakraStartItem6, @NonNull TextView startItemTitle) {
    this.rootView = rootView;
    this.chakraStartItem0 = chakraStartItem0;
    this.chakraStartItem1 = chakraStartItem1;
    this.chakraStartItem2 = chakraStartItem2;
    this.chakraStartItem3 = chakraStartItem3;
    this.chakraStartItem4 = chakraStartItem4;
    this.chakraStartItem5 = chakraStartItem5;
    this.chakraStartItem6 = chakraStartItem6;
    this.startItemTitle = startItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartChakraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartChakraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument inflate lets parent supply layout parameters for root even though root is
    // not attached to it here.
    View root = inflater.inflate(R.layout.start_chakra_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartChakraItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // Each step sets id before searching; for example, if chakraStartItem_3 is absent, steps 0 to
    // 2 succeed, the fourth breaks with id equal to R.id.chakraStartItem_3, and the message names
    // that resource.
    missingId: {
      id = R.id.chakraStartItem_0;
      ImageView chakraStartItem0 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem0 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_1;
      ImageView chakraStartItem1 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem1 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_2;
      ImageView chakraStartItem2 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem2 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_3;
      ImageView chakraStartItem3 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem3 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_4;
      ImageView chakraStartItem4 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem4 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_5;
      ImageView chakraStartItem5 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem5 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_6;
      ImageView chakraStartItem6 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem6 == null) {
        break missingId;
      }

      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      // Arguments follow constructor order: the root, images 0 through 6, then the title.
      return new StartChakraItemBinding((LinearLayout) rootView, chakraStartItem0, chakraStartItem1,
          chakraStartItem2, chakraStartItem3, chakraStartItem4, chakraStartItem5, chakraStartItem6,
          startItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from bind and, through it, from both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
