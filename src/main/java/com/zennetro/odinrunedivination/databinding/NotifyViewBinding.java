/*
 * Gives typed access to a layout with a RelativeLayout root, two ImageViews and two TextViews.
 * inflate creates the tree and passes it to bind. bind fetches the children in the order app icon,
 * image, text, title, and either returns a holder of all four or throws naming the first absent
 * id.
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

import com.zennetro.odinrunedivination.R;

public final class NotifyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notifyAppIcon;

  @NonNull
  public final ImageView notifyImage;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final TextView notifyTitle;

  private NotifyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView notifyAppIcon,
      @NonNull ImageView notifyImage, @NonNull TextView notifyText, @NonNull TextView notifyTitle) {
    this.rootView = rootView;
    this.notifyAppIcon = notifyAppIcon;
    this.notifyImage = notifyImage;
    this.notifyText = notifyText;
    this.notifyTitle = notifyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching depends only on attachToParent below, which
    // must come with a non-null parent.
    View root = inflater.inflate(R.layout.notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out with id left at the view just sought. For example, a layout
    // lacking notifyText reports that id even if notifyTitle is also absent.
    missingId: {
      id = R.id.notifyAppIcon;
      ImageView notifyAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyAppIcon == null) {
        break missingId;
      }

      id = R.id.notifyImage;
      ImageView notifyImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyImage == null) {
        break missingId;
      }

      id = R.id.notifyText;
      TextView notifyText = ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      id = R.id.notifyTitle;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new NotifyViewBinding((RelativeLayout) rootView, notifyAppIcon, notifyImage,
          notifyText, notifyTitle);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
