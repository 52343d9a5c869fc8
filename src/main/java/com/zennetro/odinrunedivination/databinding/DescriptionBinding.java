/*
 * Binds the description layout, whose LinearLayout root holds a close image, an edit button, two
 * name and heading text views, the main text, a rune image and a ScrollView. inflate creates the
 * tree and passes it to bind. bind finds each view by id and constructs the object only when all
 * seven are present.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

/**
 * Each field is final and set once by the private constructor. Because bind constructs only after
 * every lookup succeeds, no field is ever null.
 */
public final class DescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView descClose;

  @NonNull
  public final ImageButton descEdit;

  @NonNull
  public final TextView descName;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headDescription;

  @NonNull
  public final ImageView runeImage;

  /**
   * scrollView1 is a child found by id, separate from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final ScrollView scrollView1;

  private DescriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView descClose,
      @NonNull ImageButton descEdit, @NonNull TextView descName, @NonNull TextView description,
      @NonNull TextView headDescription, @NonNull ImageView runeImage,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.descClose = descClose;
    this.descEdit = descEdit;
    this.descName = descName;
    this.description = description;
    this.headDescription = headDescription;
    this.runeImage = runeImage;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply without attaching here. Attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Search order sets which id is reported. If both descName and runeImage are missing, descName
    // fails first and is named.
    missingId: {
      id = R.id.descClose;
      ImageView descClose = ViewBindings.findChildViewById(rootView, id);
      if (descClose == null) {
        break missingId;
      }

      id = R.id.descEdit;
      ImageButton descEdit = ViewBindings.findChildViewById(rootView, id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.descName;
      TextView descName = ViewBindings.findChildViewById(rootView, id);
      if (descName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The layout id is head_description while the field is headDescription. A failure here
      // reports the underscore form.
      id = R.id.head_description;
      TextView headDescription = ViewBindings.findChildViewById(rootView, id);
      if (headDescription == null) {
        break missingId;
      }

      id = R.id.runeImage;
      ImageView runeImage = ViewBindings.findChildViewById(rootView, id);
      if (runeImage == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven views are found, so a root of another
      // type throws ClassCastException instead.
      return new DescriptionBinding((LinearLayout) rootView, descClose, descEdit, descName,
          description, headDescription, runeImage, scrollView1);
    }
    // id keeps the value of the lookup that broke out. Its full resource name, such as
    // package:id/descEdit, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
