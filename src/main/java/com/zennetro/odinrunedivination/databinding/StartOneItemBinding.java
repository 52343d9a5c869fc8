/*
 * Binds the start_one_item layout to one image view, singleRuneStartItem, and a title text view
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which finds both
 * children by id and throws a NullPointerException naming the first one absent.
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

public final class StartOneItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView singleRuneStartItem;

    @NonNull
    public final TextView startItemTitle;

    private StartOneItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView singleRuneStartItem, @NonNull TextView startItemTitle) {
        this.rootView = rootView;
        this.singleRuneStartItem = singleRuneStartItem;
        this.startItemTitle = startItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is left detached and its layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated root as the return value. attachToParent is handled by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.start_one_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartOneItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the view that failed; for
        // example, R.id.startItemTitle when only the title is missing.
        missingId: {
            id = R.id.singleRuneStartItem;
            ImageView singleRuneStartItem = ViewBindings.findChildViewById(rootView, id);
            if (singleRuneStartItem == null) {
                break missingId;
            }

            id = R.id.startItemTitle;
            TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (startItemTitle == null) {
                break missingId;
            }

            return new StartOneItemBinding((LinearLayout) rootView, singleRuneStartItem,
                    startItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
