/*
 * Wraps the view hierarchy of the activity_relationship_spread layout and holds typed references
 * to its ad view, ten image views, three buttons, a text view and a linear layout, so callers
 * avoid repeated findViewById calls. The inflate overloads build the hierarchy and pass its root
 * to bind, which looks up each required child by id, throws on the first one absent, and otherwise
 * hands every view to the private constructor. Every reference is final and is set once, in the
 * constructor.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;
import com.google.android.gms.ads.AdView;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ActivityRelationshipSpreadBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root it receives to that class; a root of any
     * other class fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Non-null once constructed: bind throws before construction if this view or any other
     * required child is missing.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final ImageView bottomCenter;

    @NonNull
    public final ImageView bottomLast;

    @NonNull
    public final ImageView bottomLeft;

    @NonNull
    public final ImageView bottomRight;

    @NonNull
    public final Button buttonDescriptionFlow;

    @NonNull
    public final Button buttonMain;

    @NonNull
    public final Button buttonQ;

    @NonNull
    public final ImageView centerCenter;

    @NonNull
    public final ImageView centerLeft;

    @NonNull
    public final ImageView centerRight;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView showDesc;

    @NonNull
    public final ImageView upperCenter;

    @NonNull
    public final ImageView upperLeft;

    @NonNull
    public final ImageView upperRight;

    /**
     * Stores the views as given, with no checks of its own; bind has already rejected every null.
     */
    private ActivityRelationshipSpreadBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
            @NonNull ImageView bottomCenter, @NonNull ImageView bottomLast, @NonNull ImageView bottomLeft,
            @NonNull ImageView bottomRight, @NonNull Button buttonDescriptionFlow, @NonNull Button buttonMain,
            @NonNull Button buttonQ, @NonNull ImageView centerCenter, @NonNull ImageView centerLeft,
            @NonNull ImageView centerRight, @NonNull LinearLayout mainLayout, @NonNull TextView showDesc,
            @NonNull ImageView upperCenter, @NonNull ImageView upperLeft, @NonNull ImageView upperRight) {
        this.rootView = rootView;
        this.adView = adView;
        this.bottomCenter = bottomCenter;
        this.bottomLast = bottomLast;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.buttonDescriptionFlow = buttonDescriptionFlow;
        this.buttonMain = buttonMain;
        this.buttonQ = buttonQ;
        this.centerCenter = centerCenter;
        this.centerLeft = centerLeft;
        this.centerRight = centerRight;
        this.mainLayout = mainLayout;
        this.showDesc = showDesc;
        this.upperCenter = upperCenter;
        this.upperLeft = upperLeft;
        this.upperRight = upperRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind received, so the return type is RelativeLayout rather than
        // the interface's View.
        return rootView;
    }

    @NonNull
    public static ActivityRelationshipSpreadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater creates no parent layout params for the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRelationshipSpreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets attach false, even when attachToParent is true, because
        // inflating with attach true returns the parent instead of the layout's root, and bind
        // needs the root. The parent is still passed so that the root receives layout params that
        // match it.
        View root = inflater.inflate(R.layout.activity_relationship_spread, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a root that was inflated elsewhere. The root must be a RelativeLayout, and
     * every required id must be found beneath it by ViewBindings.findChildViewById.
     */
    @NonNull
    public static ActivityRelationshipSpreadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its id in id, so a break leaves id holding the id of the view
        // that was not found. Lookups run in field order and stop at the first miss, so only one
        // missing id is reported even when several views are absent.
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.bottomCenter;
            ImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
            if (bottomCenter == null) {
                break missingId;
            }

            id = R.id.bottomLast;
            ImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
            if (bottomLast == null) {
                break missingId;
            }

            id = R.id.bottomLeft;
            ImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeft == null) {
                break missingId;
            }

            id = R.id.bottomRight;
            ImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
            if (bottomRight == null) {
                break missingId;
            }

            id = R.id.buttonDescriptionFlow;
            Button buttonDescriptionFlow = ViewBindings.findChildViewById(rootView, id);
            if (buttonDescriptionFlow == null) {
                break missingId;
            }

            id = R.id.buttonMain;
            Button buttonMain = ViewBindings.findChildViewById(rootView, id);
            if (buttonMain == null) {
                break missingId;
            }

            id = R.id.buttonQ;
            Button buttonQ = ViewBindings.findChildViewById(rootView, id);
            if (buttonQ == null) {
                break missingId;
            }

            id = R.id.centerCenter;
            ImageView centerCenter = ViewBindings.findChildViewById(rootView, id);
            if (centerCenter == null) {
                break missingId;
            }

            id = R.id.centerLeft;
            ImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
            if (centerLeft == null) {
                break missingId;
            }

            id = R.id.centerRight;
            ImageView centerRight = ViewBindings.findChildViewById(rootView, id);
            if (centerRight == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.show_desc;
            TextView showDesc = ViewBindings.findChildViewById(rootView, id);
            if (showDesc == null) {
                break missingId;
            }

            id = R.id.upperCenter;
            ImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
            if (upperCenter == null) {
                break missingId;
            }

            id = R.id.upperLeft;
            ImageView upperLeft = ViewBindings.findChildViewById(rootView, id);
            if (upperLeft == null) {
                break missingId;
            }

            id = R.id.upperRight;
            ImageView upperRight = ViewBindings.findChildViewById(rootView, id);
            if (upperRight == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; the cast here is the only check of
            // the root's type.
            return new ActivityRelationshipSpreadBinding((RelativeLayout) rootView, adView, bottomCenter, bottomLast,
                    bottomLeft, bottomRight, buttonDescriptionFlow, buttonMain, buttonQ, centerCenter, centerLeft,
                    centerRight, mainLayout, showDesc, upperCenter, upperLeft, upperRight);
        }
        // Reached only through a break. The full resource name looks like
        // "com.zennetro.odinrunedivination:id/adView" when the ad view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller receives a binding with a null field,
        // which keeps bind's @NonNull result valid.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
