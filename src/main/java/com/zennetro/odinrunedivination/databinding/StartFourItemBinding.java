/*
 * Binds the start_four_item layout to typed fields: four image views, a title text view, and the
 * root LinearLayout, which is also exposed as mainLayout. The inflate overloads create the tree
 * and hand it to bind, which can also wrap a tree inflated elsewhere. bind looks the children up
 * in a fixed order. It either returns a fully populated binding with final fields or throws a
 * NullPointerException naming the first id it could not find.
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

public final class StartFourItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fourStartItemBottom;

    @NonNull
    public final ImageView fourStartItemCenter;

    @NonNull
    public final ImageView fourStartItemLeft;

    @NonNull
    public final ImageView fourStartItemRight;

    /**
     * Refers to the same view as rootView and getRoot, taken by casting rather than by id.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView startItemTitle;

    private StartFourItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView fourStartItemBottom, @NonNull ImageView fourStartItemCenter,
            @NonNull ImageView fourStartItemLeft, @NonNull ImageView fourStartItemRight,
            @NonNull LinearLayout mainLayout, @NonNull TextView startItemTitle) {
        this.rootView = rootView;
        this.fourStartItemBottom = fourStartItemBottom;
        this.fourStartItemCenter = fourStartItemCenter;
        this.fourStartItemLeft = fourStartItemLeft;
        this.fourStartItemRight = fourStartItemRight;
        this.mainLayout = mainLayout;
        this.startItemTitle = startItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartFourItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartFourItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.start_four_item, parent, false);
        if (attachToParent) {
            // Attaching happens after inflating with attach false, so root stays the layout's own
            // root. parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartFourItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being searched, so a break leaves it at the missing
        // one. For example, if only fourStartItemLeft is absent, bottom and center succeed and the
        // exception names fourStartItemLeft.
        missingId: {
            id = R.id.fourStartItemBottom;
            ImageView fourStartItemBottom = ViewBindings.findChildViewById(rootView, id);
            if (fourStartItemBottom == null) {
                break missingId;
            }

            id = R.id.fourStartItemCenter;
            ImageView fourStartItemCenter = ViewBindings.findChildViewById(rootView, id);
            if (fourStartItemCenter == null) {
                break missingId;
            }

            id = R.id.fourStartItemLeft;
            ImageView fourStartItemLeft = ViewBindings.findChildViewById(rootView, id);
            if (fourStartItemLeft == null) {
                break missingId;
            }

            id = R.id.fourStartItemRight;
            ImageView fourStartItemRight = ViewBindings.findChildViewById(rootView, id);
            if (fourStartItemRight == null) {
                break missingId;
            }

            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.startItemTitle;
            TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (startItemTitle == null) {
                break missingId;
            }

            return new StartFourItemBinding((LinearLayout) rootView, fourStartItemBottom,
                    fourStartItemCenter, fourStartItemLeft, fourStartItemRight, mainLayout,
                    startItemTitle);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. The
        // first missing view stops the lookups, so any later absences go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
