/*
 * Wraps the activity_runes_list layout: a LinearLayout root holding a close image view, a
 * RecyclerView and an AppCompat SearchView. The inflate overloads build the hierarchy and hand its
 * root to bind, which resolves the three children by id in a fixed order. bind either constructs
 * the binding or throws with the resource name of the first child not found.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityRunesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView editListClose;

    @NonNull
    public final RecyclerView editListRecycler;

    /**
     * Typed as the androidx.appcompat SearchView. If the view with this id is of another class,
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SearchView editListSearch;

    private ActivityRunesListBinding(@NonNull LinearLayout rootView, @NonNull ImageView editListClose,
            @NonNull RecyclerView editListRecycler, @NonNull SearchView editListSearch) {
        this.rootView = rootView;
        this.editListClose = editListClose;
        this.editListRecycler = editListRecycler;
        this.editListSearch = editListSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRunesListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRunesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_runes_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRunesListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id of the lookup just attempted, so after a break it names the
        // missing view for the exception below.
        missingId: {
            id = R.id.editListClose;
            ImageView editListClose = ViewBindings.findChildViewById(rootView, id);
            if (editListClose == null) {
                break missingId;
            }

            id = R.id.editListRecycler;
            RecyclerView editListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (editListRecycler == null) {
                break missingId;
            }

            id = R.id.editListSearch;
            SearchView editListSearch = ViewBindings.findChildViewById(rootView, id);
            if (editListSearch == null) {
                break missingId;
            }

            // Reached only when all three children exist; the cast also requires the root to be a
            // LinearLayout.
            return new ActivityRunesListBinding((LinearLayout) rootView, editListClose, editListRecycler,
                    editListSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
