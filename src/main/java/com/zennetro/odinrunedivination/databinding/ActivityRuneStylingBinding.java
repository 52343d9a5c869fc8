/*
 * Wraps the activity_rune_styling layout, which is rooted in a ScrollView and exposes a main image
 * view, a text view, and four children typed only as View. inflate creates the hierarchy and
 * delegates to bind, which resolves the six children by id in a fixed order. bind builds the
 * binding only when all six are present; otherwise it throws with the resource name of the first
 * one missing.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityRuneStylingBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Declared as plain View, so a view of any class with this id satisfies the lookup, and
     * callers get only the base View API unless they cast.
     */
    @NonNull
    public final View rsGradientEnd;

    @NonNull
    public final View rsGradientStart;

    @NonNull
    public final ImageView rsMainImage;

    @NonNull
    public final View rsRuneTint;

    @NonNull
    public final View rsStrokeColor;

    @NonNull
    public final TextView rsToDefault;

    private ActivityRuneStylingBinding(@NonNull ScrollView rootView, @NonNull View rsGradientEnd,
            @NonNull View rsGradientStart, @NonNull ImageView rsMainImage, @NonNull View rsRuneTint,
            @NonNull View rsStrokeColor, @NonNull TextView rsToDefault) {
        this.rootView = rootView;
        this.rsGradientEnd = rsGradientEnd;
        this.rsGradientStart = rsGradientStart;
        this.rsMainImage = rsMainImage;
        this.rsRuneTint = rsRuneTint;
        this.rsStrokeColor = rsStrokeColor;
        this.rsToDefault = rsToDefault;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Narrows the interface's View return type to ScrollView for callers.
        return rootView;
    }

    @NonNull
    public static ActivityRuneStylingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRuneStylingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; with a non-null parent, the
        // root still gets matching layout params. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_rune_styling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRuneStylingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups stop at the first null and leave its id in id for the message built below; ids
        // later in the block are never searched.
        missingId: {
            id = R.id.rsGradientEnd;
            View rsGradientEnd = ViewBindings.findChildViewById(rootView, id);
            if (rsGradientEnd == null) {
                break missingId;
            }

            id = R.id.rsGradientStart;
            View rsGradientStart = ViewBindings.findChildViewById(rootView, id);
            if (rsGradientStart == null) {
                break missingId;
            }

            id = R.id.rsMainImage;
            ImageView rsMainImage = ViewBindings.findChildViewById(rootView, id);
            if (rsMainImage == null) {
                break missingId;
            }

            id = R.id.rsRuneTint;
            View rsRuneTint = ViewBindings.findChildViewById(rootView, id);
            if (rsRuneTint == null) {
                break missingId;
            }

            id = R.id.rsStrokeColor;
            View rsStrokeColor = ViewBindings.findChildViewById(rootView, id);
            if (rsStrokeColor == null) {
                break missingId;
            }

            id = R.id.rsToDefault;
            TextView rsToDefault = ViewBindings.findChildViewById(rootView, id);
            if (rsToDefault == null) {
                break missingId;
            }

            // The ScrollView cast is the only type check on the root, and any other root class
            // raises ClassCastException here.
            return new ActivityRuneStylingBinding((ScrollView) rootView, rsGradientEnd, rsGradientStart, rsMainImage,
                    rsRuneTint, rsStrokeColor, rsToDefault);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
