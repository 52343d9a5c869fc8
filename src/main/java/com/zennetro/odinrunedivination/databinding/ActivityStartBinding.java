/*
 * Wraps the activity_start layout, whose ConstraintLayout root contains a toolbar, image buttons,
 * a RecyclerView, an image view, two text views, containers and plain View elements. The inflate
 * overloads build the hierarchy and delegate to bind. bind finds each required child by id, stops
 * at the first one absent and throws with its resource name, and otherwise constructs the binding.
 * Unlike the other fields, startContainer is not searched for: it is the root itself, so it and
 * getRoot refer to the same object.
 */
package com.zennetro.odinrunedivination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetro.odinrunedivination.R;

public final class ActivityStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatImageButton, a subclass of ImageButton, while startNoAds and
     * startPocketSettings use plain ImageButton. The assignment in bind fails with
     * ClassCastException if the view's class does not fit the field type.
     */
    @NonNull
    public final AppCompatImageButton backupRestore;

    @NonNull
    public final RelativeLayout blankLl;

    @NonNull
    public final AppCompatImageButton buttonRuneColor;

    @NonNull
    public final ImageView dayRune;

    /**
     * Plain View fields such as this one, startMovingView and view expose only the base View API.
     */
    @NonNull
    public final View listDividerView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView nyLeftFirecracker;

    @NonNull
    public final TextView nyRightFirecracker;

    /**
     * The same object that getRoot returns, not a separate child.
     */
    @NonNull
    public final ConstraintLayout startContainer;

    @NonNull
    public final View startMovingView;

    @NonNull
    public final ImageButton startNoAds;

    @NonNull
    public final FrameLayout startNyContainer;

    @NonNull
    public final ImageButton startPocketSettings;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View view;

    private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton backupRestore,
            @NonNull RelativeLayout blankLl, @NonNull AppCompatImageButton buttonRuneColor,
            @NonNull ImageView dayRune, @NonNull View listDividerView, @NonNull RecyclerView listView,
            @NonNull TextView nyLeftFirecracker, @NonNull TextView nyRightFirecracker,
            @NonNull ConstraintLayout startContainer, @NonNull View startMovingView, @NonNull ImageButton startNoAds,
            @NonNull FrameLayout startNyContainer, @NonNull ImageButton startPocketSettings, @NonNull Toolbar toolbar,
            @NonNull View view) {
        this.rootView = rootView;
        this.backupRestore = backupRestore;
        this.blankLl = blankLl;
        this.buttonRuneColor = buttonRuneColor;
        this.dayRune = dayRune;
        this.listDividerView = listDividerView;
        this.listView = listView;
        this.nyLeftFirecracker = nyLeftFirecracker;
        this.nyRightFirecracker = nyRightFirecracker;
        this.startContainer = startContainer;
        this.startMovingView = startMovingView;
        this.startNoAds = startNoAds;
        this.startNyContainer = startNyContainer;
        this.startPocketSettings = startPocketSettings;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes the inflater return the layout root rather than the parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before every lookup, so a break leaves it naming the view that was not
        // found; lookups follow field order, and the first miss ends the search.
        missingId: {
            // The ids mix snake_case, as in backup_restore, blank_ll and day_rune, with camelCase,
            // while every field is camelCase, so search the layout by the id form.
            id = R.id.backup_restore;
            AppCompatImageButton backupRestore = ViewBindings.findChildViewById(rootView, id);
            if (backupRestore == null) {
                break missingId;
            }

            id = R.id.blank_ll;
            RelativeLayout blankLl = ViewBindings.findChildViewById(rootView, id);
            if (blankLl == null) {
                break missingId;
            }

            id = R.id.buttonRuneColor;
            AppCompatImageButton buttonRuneColor = ViewBindings.findChildViewById(rootView, id);
            if (buttonRuneColor == null) {
                break missingId;
            }

            id = R.id.day_rune;
            ImageView dayRune = ViewBindings.findChildViewById(rootView, id);
            if (dayRune == null) {
                break missingId;
            }

            id = R.id.listDividerView;
            View listDividerView = ViewBindings.findChildViewById(rootView, id);
            if (listDividerView == null) {
                break missingId;
            }

            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.nyLeftFirecracker;
            TextView nyLeftFirecracker = ViewBindings.findChildViewById(rootView, id);
            if (nyLeftFirecracker == null) {
                break missingId;
            }

            id = R.id.nyRightFirecracker;
            TextView nyRightFirecracker = ViewBindings.findChildViewById(rootView, id);
            if (nyRightFirecracker == null) {
                break missingId;
            }

            // The root is cast directly instead of looked up, because
            // ViewBindings.findChildViewById searches only beneath the root. This step therefore
            // has no null check and sets no id, and it throws ClassCastException if the root is
            // not a ConstraintLayout.
            ConstraintLayout startContainer = (ConstraintLayout) rootView;

            id = R.id.startMovingView;
            View startMovingView = ViewBindings.findChildViewById(rootView, id);
            if (startMovingView == null) {
                break missingId;
            }

            id = R.id.startNoAds;
            ImageButton startNoAds = ViewBindings.findChildViewById(rootView, id);
            if (startNoAds == null) {
                break missingId;
            }

            id = R.id.startNyContainer;
            FrameLayout startNyContainer = ViewBindings.findChildViewById(rootView, id);
            if (startNyContainer == null) {
                break missingId;
            }

            id = R.id.startPocketSettings;
            ImageButton startPocketSettings = ViewBindings.findChildViewById(rootView, id);
            if (startPocketSettings == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; rootView is cast again here, and
            // startContainer is that same reference.
            return new ActivityStartBinding((ConstraintLayout) rootView, backupRestore, blankLl, buttonRuneColor,
                    dayRune, listDividerView, listView, nyLeftFirecracker, nyRightFirecracker, startContainer,
                    startMovingView, startNoAds, startNyContainer, startPocketSettings, toolbar, view);
        }
        // Reached only through a break, after which id holds the missing view's id;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers therefore get either a complete binding or this exception, never a public field
        // holding null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
