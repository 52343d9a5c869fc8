/*
 * Binds the start_five_item layout to typed fields so callers can reach its views directly. Either
 * inflate overload creates the view tree and passes it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up five image views and a title text view by id, then builds an
 * instance whose fields are all final. The root must be a LinearLayout, and it is both the value
 * of getRoot and mainLayout. If any required child id is absent, bind throws a
 * NullPointerException naming that id instead of returning a partial binding.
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

public final class StartFiveItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fiveStartItemBottom;

    @NonNull
    public final ImageView fiveStartItemCenter;

    @NonNull
    public final ImageView fiveStartItemLeft;

    @NonNull
    public final ImageView fiveStartItemRight;

    @NonNull
    public final ImageView fiveStartItemTop;

    /**
     * Same object as the root view; bind fills it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView startItemTitle;

    private StartFiveItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fiveStartItemBottom,
            @NonNull ImageView fiveStartItemCenter, @NonNull ImageView fiveStartItemLeft,
            @NonNull ImageView fiveStartItemRight, @NonNull ImageView fiveStartItemTop,
            @NonNull LinearLayout mainLayout, @NonNull TextView startItemTitle) {
        this.rootView = rootView;
        this.fiveStartItemBottom = fiveStartItemBottom;
        this.fiveStartItemCenter = fiveStartItemCenter;
        this.fiveStartItemLeft = fiveStartItemLeft;
        this.fiveStartItemRight = fiveStartItemRight;
        this.fiveStartItemTop = fiveStartItemTop;
        this.mainLayout = mainLayout;
        this.startItemTitle = startItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartFiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no parent supplies layout params for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartFiveItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view below only if requested. This way
        // bind receives the layout's own root, not the parent that inflating with attach true
        // would return.
        View root = inflater.inflate(R.layout.start_five_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartFiveItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break leaves id at the first absent view.
        // For example, if fiveStartItemCenter is missing, the bottom check passes, id becomes
        // R.id.fiveStartItemCenter, and control jumps to the exception.
        missingId: {
            id = R.id.fiveStartItemBottom;
            ImageView fiveStartItemBottom = ViewBindings.findChildViewById(rootView, id);
            if (fiveStartItemBottom == null) {
                break missingId;
            }

            id = R.id.fiveStartItemCenter;
            ImageView fiveStartItemCenter = ViewBindings.findChildViewById(rootView, id);
            if (fiveStartItemCenter == null) {
                break missingId;
            }

            id = R.id.fiveStartItemLeft;
            ImageView fiveStartItemLeft = ViewBindings.findChildViewById(rootView, id);
            if (fiveStartItemLeft == null) {
                break missingId;
            }

            id = R.id.fiveStartItemRight;
            ImageView fiveStartItemRight = ViewBindings.findChildViewById(rootView, id);
            if (fiveStartItemRight == null) {
                break missingId;
            }

            id = R.id.fiveStartItemTop;
            ImageView fiveStartItemTop = ViewBindings.findChildViewById(rootView, id);
            if (fiveStartItemTop == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, before the
            // title lookup runs.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.startItemTitle;
            TextView startItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (startItemTitle == null) {
                break missingId;
            }

            return new StartFiveItemBinding((LinearLayout) rootView, fiveStartItemBottom,
                    fiveStartItemCenter, fiveStartItemLeft, fiveStartItemRight, fiveStartItemTop,
                    mainLayout, startItemTitle);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies
        // exactly which view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
