/*
 * Wraps the activity_runeofday layout, a FrameLayout root that contains a ViewPager and a
 * PagerTabStrip. inflate builds the hierarchy and passes the root to bind. bind finds both views
 * by id and returns the binding, or throws with the name of the first id that is missing.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.zennetro.odinrunedivination.R;

public final class ActivityRuneofdayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id beneath the root, so the lookup succeeds whether the strip sits beside the
     * ViewPager or inside it.
     */
    @NonNull
    public final PagerTabStrip runeTabStrip;

    @NonNull
    public final ViewPager viewPager;

    private ActivityRuneofdayBinding(@NonNull FrameLayout rootView, @NonNull PagerTabStrip runeTabStrip,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.runeTabStrip = runeTabStrip;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRuneofdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRuneofdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets attach false so that it returns the layout root; attaching, if
        // requested, happens next and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_runeofday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRuneofdayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // runeTabStrip is looked up before viewPager, so if both are absent the message names
        // runeTabStrip's id.
        missingId: {
            id = R.id.runeTabStrip;
            PagerTabStrip runeTabStrip = ViewBindings.findChildViewById(rootView, id);
            if (runeTabStrip == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ActivityRuneofdayBinding((FrameLayout) rootView, runeTabStrip, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
