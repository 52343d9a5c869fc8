/*
 * Binds the start_karma_item layout to nine image views, chakraStartItem0 through
 * chakraStartItem8, plus a title text view, under a LinearLayout root returned by getRoot. Both
 * inflate overloads inflate the layout and pass the tree to bind, and bind may also wrap a tree
 * inflated elsewhere. The lookups run in index order, and the binding is built only once all ten
 * children are found; otherwise a NullPointerException names the first absent id. All fields are
 * final, so a binding never changes which views it points to.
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

public final class StartKarmaItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.chakraStartItem_0; each numbered field maps to the id with an underscore
     * before the same digit.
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
    public final TextView startItemTitle;

    private StartKarmaItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView chakraStartItem0, @NonNull ImageView chakraStartItem1,
            @NonNull ImageView chakraStartItem2, @NonNull ImageView chakraStartItem3,
            @NonNull ImageView chakraStartItem4, @NonNull ImageView chakraStartItem5,
            @NonNull ImageView chakraStartItem6, @NonNull ImageView chakraStartItem7,
            @NonNull ImageView chakraStartItem8, @NonNull TextView startItemTitle) {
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
        this.startItemTitle = startItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartKarmaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root is neither attached nor given
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartKarmaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true. Adding the view afterwards keeps
        // root as the layout's own root, which bind requires.
        View root = inflater.inflate(R.layout.start_karma_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartKarmaItemBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block stands in for ten nested ifs: every failed lookup breaks to the code
        // after the block, and id keeps the id last tried. For example, if chakraStartItem_0 to _3
        // exist but _4 does not, the fifth check breaks with id equal to R.id.chakraStartItem_4.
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

            id = R.id.startItemTitle;
            TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (startItemTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new StartKarmaItemBinding((LinearLayout) rootView, chakraStartItem0,
                    chakraStartItem1, chakraStartItem2, chakraStartItem3, chakraStartItem4,
                    chakraStartItem5, chakraStartItem6, chakraStartItem7, chakraStartItem8,
                    startItemTitle);
        }
        // The message carries the full resource name, so in the example above it ends with
        // id/chakraStartItem_4, prefixed by the app package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
