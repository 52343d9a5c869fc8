/*
 * Binds the start_freestyle_item layout, whose root must be a LinearLayout, to an image view
 * personTen and a title text view. inflate creates the tree and defers to bind, which finds both
 * children by id and throws a NullPointerException naming the first absent one.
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

public final class StartFreestyleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView personTen;

    @NonNull
    public final TextView startItemTitle;

    private StartFreestyleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView personTen,
            @NonNull TextView startItemTitle) {
        this.rootView = rootView;
        this.personTen = personTen;
        this.startItemTitle = startItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartFreestyleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root view is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartFreestyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.start_freestyle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartFreestyleItemBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast only when the binding is constructed, after both lookups succeed. A
        // root that is not a LinearLayout but has both children therefore fails with
        // ClassCastException rather than the missing-id error.
        missingId: {
            id = R.id.personTen;
            ImageView personTen = ViewBindings.findChildViewById(rootView, id);
            if (personTen == null) {
                break missingId;
            }

            id = R.id.startItemTitle;
            TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (startItemTitle == null) {
                break missingId;
            }

            return new StartFreestyleItemBinding((LinearLayout) rootView, personTen,
                    startItemTitle);
        }
        // Reached only through a break; id then holds the id of personTen or startItemTitle,
        // whichever was searched last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
