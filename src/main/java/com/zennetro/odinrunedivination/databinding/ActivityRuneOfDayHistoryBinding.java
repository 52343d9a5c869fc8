/*
 * Wraps the activity_rune_of_day_history layout, whose LinearLayout root holds a close image view
 * and a RecyclerView. inflate builds the hierarchy and delegates to bind, which finds both
 * children by id. bind then either returns a binding that holds them or throws, naming the first
 * child that is absent.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityRuneOfDayHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView rhClose;

    @NonNull
    public final RecyclerView rhRecycler;

    private ActivityRuneOfDayHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView rhClose,
            @NonNull RecyclerView rhRecycler) {
        this.rootView = rootView;
        this.rhClose = rhClose;
        this.rhRecycler = rhRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRuneOfDayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRuneOfDayHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflater returns the layout root that bind expects.
        // Attaching, when requested, happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_rune_of_day_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRuneOfDayHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so after a break it identifies the missing view;
        // rhClose is checked before rhRecycler.
        missingId: {
            id = R.id.rhClose;
            ImageView rhClose = ViewBindings.findChildViewById(rootView, id);
            if (rhClose == null) {
                break missingId;
            }

            id = R.id.rhRecycler;
            RecyclerView rhRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rhRecycler == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, even when
            // both children were found.
            return new ActivityRuneOfDayHistoryBinding((LinearLayout) rootView, rhClose, rhRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
