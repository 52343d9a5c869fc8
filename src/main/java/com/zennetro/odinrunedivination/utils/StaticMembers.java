/*
 * Gathers stateless helpers used across screens: launching activities with a custom enter
 * animation, looking up drawables by name, a one-time Instagram invitation, an image flip
 * animation, dp-to-pixel conversion, cursor-backed history dialogs, digit extraction and action
 * bar setup. The class keeps no state of its own. The Instagram invitation tracks its progress in
 * a separate preferences file, "insta_ads". The history dialog binds a database cursor to a list,
 * and its cancel button closes both the cursor and the database.
 */
package com.zennetro.odinrunedivination.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.adapters.CustomCursorAdapter;
import com.zennetro.odinrunedivination.history.OnHistoryClickedInterface;
import com.zennetro.odinrunedivination.theme.StylingHelper;

public class StaticMembers {
    public static final String SHARED_COLOR = "SHARED_COLOR";
    /**
     * Computed once when the class loads, from the system display density. For example, a density
     * of 2.75 gives 3 × 2.75 = 8.25, which becomes 8 px.
     */
    public static final int RUNE_STROKE_SIZE = dpToPx(3);

    public static Bundle generateTransitionOptions(Activity context, View View) {
        // Tags the shared element as "rune", so the matching view in the launched activity needs
        // that same transition name for the two to be paired.
        return ActivityOptionsCompat.makeSceneTransitionAnimation(context, View, "rune").toBundle();
    }

    public static void startActivity(Activity context, Intent intent) {
        context.startActivity(intent);
        // The override must come right after startActivity to apply to this launch: the new screen
        // enters with desc_in while the old one plays anim_blank.
        context.overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
    }

    // Just to not call this everywhere
    public static void startActivity(Context context, Intent intent) {
        // Accepts any Context and applies the transition only when the Context is an Activity,
        // because overridePendingTransition exists only on Activity.
        context.startActivity(intent);

        if(context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
        }
    }

    public static int getImageResourceByName(Context context, String resourceName){
        Resources resources = context.getResources();
        // Resolves a drawable id from its resource name in this app's package. getIdentifier
        // returns 0 when no drawable has that name.
        return resources.getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    public static void checkShowInstagramDialog(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("insta_ads", Context.MODE_PRIVATE);
        // The counter records calls. Calls one to three raise it from 0 to 3. The fourth call sees
        // 3, stores 4 and shows the dialog. After that tries is 4, neither branch runs, and the
        // dialog appears only once.
        int tries = sharedPrefs.getInt("try", 0);

        if(tries == 3) {
            SharedPreferences.Editor editor = context.getSharedPreferences("insta_ads", Context.MODE_PRIVATE).edit();
            // The counter is raised before the dialog is built, so dismissing the dialog does not
            // bring it back.
            editor.putInt("try", tries + 1).apply();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Hello!");
            builder.setMessage("Need some spread ideas? Check out our Instagram channel!");
            builder.setPositiveButton("Open It", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog,int which) {
                    // Open instagram
                    Uri uri = Uri.parse("http://instagram.com/_u/demo_channel");
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    // Pinning the Instagram app package makes startActivity throw
                    // ActivityNotFoundException when that app is missing. The catch then opens the
                    // profile as a plain web view.
                    likeIng.setPackage("com.instagram.android");
                    try {
                        context.startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        // If Instagram app isn't installed
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com/demo_channel")));
                    }
                }
            });

            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        } else if (tries < 4) {
            context.getSharedPreferences("insta_ads", Context.MODE_PRIVATE)
                    .edit().putInt("try", tries + 1)
                    .apply();
        }
    }

    public static void animateFlip(final ImageView view, final int src) {
        // Two half-flips on scaleX: the first squeezes the view to zero width, and the second
        // widens it back to full size.
        ObjectAnimator flipIn = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        final ObjectAnimator flipOut = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);

        flipIn.setInterpolator(new DecelerateInterpolator());
        flipOut.setInterpolator(new AccelerateDecelerateInterpolator());

        flipIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The image is swapped only when the first half ends, while the view has zero
                // width, so the change is hidden. Then the second half starts.
                view.setImageResource(src);
                flipOut.start();
            }
        });

        flipIn.start();
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The cast truncates the result rather than rounding it.
        return (int)((dp * displayMetrics.density));
    }

    public static AlertDialog createHistoryDialog(Context context, Cursor cursor, ListView listView) {
        // The dialog style follows the current dark or light setting from StylingHelper, and the
        // dialog cannot be cancelled by tapping outside it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, StylingHelper.isDarkThemeEnabled() ? R.style.AlertDialogThemeDark : R.style.AlertDialogThemeLight);
        builder.setCancelable(false);
        builder.setTitle(R.string.history_title);

        // AdapterView
        listView.setAdapter(new CustomCursorAdapter(context, cursor, false));
        // The given ListView shows the cursor rows through CustomCursorAdapter. This method never
        // closes the cursor, so it has to stay open while the dialog is in use.
        builder.setView(listView);
        return builder.create();
    }

    /**
     * Returns the themed, non-cancelable builder without a view, so callers can attach their own
     * content before create().
     */
    public static AlertDialog.Builder createHistoryDialogBuilder(Context context, Cursor cursor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, StylingHelper.isDarkThemeEnabled() ? R.style.AlertDialogThemeDark : R.style.AlertDialogThemeLight);
        builder.setCancelable(false);
        builder.setTitle(R.string.history_title);
        return builder;
    }

    public static AlertDialog getHistoryDialog(Context context, SQLiteDatabase db, String query, final OnHistoryClickedInterface listener) {

        // Runs the raw SQL with no selection arguments, and the cursor stays open while the list
        // shows its rows.
        final Cursor cursor = db.rawQuery(query, null);
        AlertDialog.Builder builder = StaticMembers.createHistoryDialogBuilder(context, cursor);
        // The list is built with the builder's themed context so its rows take on the dialog
        // style.
        final ListView listView = new ListView(builder.getContext());

        // AdapterView
        ListAdapter adapter = new CustomCursorAdapter(builder.getContext(), cursor, false);
        listView.setAdapter(adapter);

        builder.setView(listView);
        // Dialog must be visible in the inner class
        final AlertDialog dialog = builder.create();

        // A click passes the cursor and row position to the listener before dismissing the dialog,
        // so the listener reads the row while the cursor is still open.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Process clicking
                listener.onItemClicked(cursor, position);
                dialog.dismiss();
            }
        });

        // Don't forget to close the database
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cursor is closed before the database that produced it.
                        cursor.close();
                        db.close();
                        dialog.dismiss();
                    }
                });

        return dialog;
    }

    public static String getSubstringNumber(String input){
        // Removes every non-digit character, so "abc12d3" becomes "123" and input with no digits
        // becomes an empty string. A null input throws NullPointerException.
        return input.replaceAll("[^0-9]", "");
    }

    @SuppressWarnings("unused")
    public static void logData(String msg) {
    }

    public static void initActionBar(ActionBar actionBar) {
        // A null action bar is skipped without error.
        if(actionBar != null) {
            // Activate back button
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }
}
