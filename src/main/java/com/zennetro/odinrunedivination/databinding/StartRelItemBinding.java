/*
 * Gives typed access to the views of the start_rel_item layout: a LinearLayout root, ten
 * ImageViews and a title TextView. The inflate overloads create the tree and pass its root to
 * bind. bind looks up all eleven children by ID and only then calls the private constructor, so a
 * returned binding never holds a null child, and a tree lacking any of them makes bind throw.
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

public final class StartRelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names drop the underscore of their IDs: chakraStartItem0 is filled from
   * R.id.chakraStartItem_0, and so on up to 9, so searching for the ID name will not find the
   * field.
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

  @NonNull
  public final ImageView chakraStartItem7;

  @NonNull
  public final ImageView chakraStartItem8;

  @NonNull
  public final ImageView chakraStartItem9;

  @NonNull
  public final TextView startItemTitle;

  /**
   * The argument order matches the lookup order in bind, images 0 to 9 and then the title;
   * swapping two ImageView arguments would still compile.
   */
  private StartRelItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chakraStartItem0, @NonNull ImageView chakraStartItem1,
      @NonNull ImageView chakraStartItem2, @NonNull ImageView chakraStartItem3,
      @NonNull ImageView chakraStartItem4, @NonNull ImageView chakraStartItem5,
      @NonNull ImageView chakraStartItem6, @NonNull ImageView chakraStartItem7,
      @NonNull ImageView chakraStartItem8, @NonNull ImageView chakraStartItem9,
      @NonNull TextView startItemTitle) {
    this.rootView = rootView;
    this.chakraStartItem0 = chakraStartItem0;
    this.chakraStartItem1 = chakraStartItem1;
    this.chakraStartItem2 = chakraStartItem2;
    this.chakraStartItem3 = chakraStartItem3;
    this.chakraStartItem4 = chakraStartItem4;
    this.chakraStartItem5 = chakraStartItem5;
    this.chakraStartItem6 = chakraStartItem6;
    this.chakraStartItem7 = chakraStartItem7;
    this.chakraStartItem8 = chakraStartItem8;
    this.chakraStartItem9 = chakraStartItem9;
    this.startItemTitle = startItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent is used for layout params only, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.start_rel_item, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, not only from inflate, as long as the root is a LinearLayout
   * and all eleven IDs are present beneath it.
   */
  @NonNull
  public static StartRelItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run from index 0 upward and stop at the first miss: with chakraStartItem_3 and
    // chakraStartItem_8 both absent, id is R.id.chakraStartItem_3 at the break, and index 8 is
    // never checked.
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

      id = R.id.chakraStartItem_7;
      ImageView chakraStartItem7 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem7 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_8;
      ImageView chakraStartItem8 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem8 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_9;
      ImageView chakraStartItem9 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem9 == null) {
        break missingId;
      }

      // The title is checked last, so a missing title is reported only once all ten images were
      // found.
      id = R.id.startItemTitle;
      TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (startItemTitle == null) {
        break missingId;
      }

      return new StartRelItemBinding((LinearLayout) rootView, chakraStartItem0, chakraStartItem1,
          chakraStartItem2, chakraStartItem3, chakraStartItem4, chakraStartItem5, chakraStartItem6,
          chakraStartItem7, chakraStartItem8, chakraStartItem9, startItemTitle);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
