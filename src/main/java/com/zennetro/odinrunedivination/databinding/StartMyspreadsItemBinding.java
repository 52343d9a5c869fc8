/*
 * Binds the start_myspreads_item layout to three image views (ms0, ms1 and ms2) and a title text
 * view under a LinearLayout root. The inflate overloads create the tree and pass it to bind. bind
 * finds each child by id in order and either returns a binding with final fields or throws a
 * NullPointerException naming the first missing id.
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

public final class StartMyspreadsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.ms_0; ms1 and ms2 map to ms_1 and ms_2 in the same way.
     */
    @NonNull
    public final ImageView ms0;

    @NonNull
    public final ImageView ms1;

    @NonNull
    public final ImageView ms2;

    @NonNull
    public final TextView startItemTitle;

    private StartMyspreadsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ms0,
            @NonNull ImageView ms1, @NonNull ImageView ms2, @NonNull TextView startItemTitle) {
        this.rootView = rootView;
        this.ms0 = ms0;
        this.ms1 = ms1;
        this.ms2 = ms2;
        this.startItemTitle = startItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartMyspreadsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartMyspreadsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params; attaching is done by addView, so bind gets
        // the inflated root.
        View root = inflater.inflate(R.layout.start_myspreads_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartMyspreadsItemBinding bind(@NonNull View rootView) {
        int id;
        // If, say, ms_1 is absent, ms0 is found, id becomes R.id.ms_1, the break jumps past the
        // return, and the exception message names ms_1.
        missingId: {
            id = R.id.ms_0;
            ImageView ms0 = ViewBindings.findChildViewById(rootView, id);
            if (ms0 == null) {
                break missingId;
            }

            id = R.id.ms_1;
            ImageView ms1 = ViewBindings.findChildViewById(rootView, id);
            if (ms1 == null) {
                break missingId;
            }

            id = R.id.ms_2;
            ImageView ms2 = ViewBindings.findChildViewById(rootView, id);
            if (ms2 == null) {
                break missingId;
            }

            id = R.id.startItemTitle;
            TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (startItemTitle == null) {
                break missingId;
            }

            // The root cast happens only here, after all four children are found; a root that is
            // not a LinearLayout throws ClassCastException.
            return new StartMyspreadsItemBinding((LinearLayout) rootView, ms0, ms1, ms2,
                    startItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
