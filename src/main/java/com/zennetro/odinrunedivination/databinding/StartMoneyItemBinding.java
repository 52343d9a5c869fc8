/*
 * Binds the start_money_item layout to five image views, a title text view, and the root
 * LinearLayout, which also appears as mainLayout. inflate creates the tree and hands it to bind,
 * and bind can also wrap an existing tree. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has every
 * field set.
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

public final class StartMoneyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mRuneBottomFirst;

    @NonNull
    public final ImageView mRuneBottomSecond;

    /**
     * Lookup order follows the constructor, not the numbering in the names: mRuneCenterFour is
     * looked up before mRuneCenterThird.
     */
    @NonNull
    public final ImageView mRuneCenterFour;

    @NonNull
    public final ImageView mRuneCenterThird;

    @NonNull
    public final ImageView mRuneTopFive;

    /**
     * Aliases the root: bind casts rootView for it instead of searching by id, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView startItemTitle;

    private StartMoneyItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView mRuneBottomFirst, @NonNull ImageView mRuneBottomSecond,
            @NonNull ImageView mRuneCenterFour, @NonNull ImageView mRuneCenterThird,
            @NonNull ImageView mRuneTopFive, @NonNull LinearLayout mainLayout,
            @NonNull TextView startItemTitle) {
        this.rootView = rootView;
        this.mRuneBottomFirst = mRuneBottomFirst;
        this.mRuneBottomSecond = mRuneBottomSecond;
        this.mRuneCenterFour = mRuneCenterFour;
        this.mRuneCenterThird = mRuneCenterThird;
        this.mRuneTopFive = mRuneTopFive;
        this.mainLayout = mainLayout;
        this.startItemTitle = startItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartMoneyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params. The
        // explicit addView keeps root, not parent, as the value passed to bind.
        View root = inflater.inflate(R.layout.start_money_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartMoneyItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bottom first, bottom second, center four, center third, top five, then the
        // title. For example, if mRuneCenterThird is missing, the first three pass, id is set to
        // R.id.mRuneCenterThird, and the break skips the return.
        missingId: {
            id = R.id.mRuneBottomFirst;
            ImageView mRuneBottomFirst = ViewBindings.findChildViewById(rootView, id);
            if (mRuneBottomFirst == null) {
                break missingId;
            }

            id = R.id.mRuneBottomSecond;
            ImageView mRuneBottomSecond = ViewBindings.findChildViewById(rootView, id);
            if (mRuneBottomSecond == null) {
                break missingId;
            }

            id = R.id.mRuneCenterFour;
            ImageView mRuneCenterFour = ViewBindings.findChildViewById(rootView, id);
            if (mRuneCenterFour == null) {
                break missingId;
            }

            id = R.id.mRuneCenterThird;
            ImageView mRuneCenterThird = ViewBindings.findChildViewById(rootView, id);
            if (mRuneCenterThird == null) {
                break missingId;
            }

            id = R.id.mRuneTopFive;
            ImageView mRuneTopFive = ViewBindings.findChildViewById(rootView, id);
            if (mRuneTopFive == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout, so that failure
            // surfaces before the title lookup.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.startItemTitle;
            TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (startItemTitle == null) {
                break missingId;
            }

            return new StartMoneyItemBinding((LinearLayout) rootView, mRuneBottomFirst,
                    mRuneBottomSecond, mRuneCenterFour, mRuneCenterThird, mRuneTopFive, mainLayout,
                    startItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
