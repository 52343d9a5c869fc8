/*
 * Fills, clears, animates and shares the ImageViews that show drawn runes. Each view's tag holds
 * the drawable name of its rune and a null tag marks an empty slot: the setImagesToRunes overloads
 * fill only untagged views from RunesArray.getRandom, while clearImages resets views to the
 * question image and nulls their tags so they can be filled again. The setImageToRune variants
 * differ in haptic feedback, animation and click listener; the animate helpers fade a view in
 * while bouncing it vertically by a random offset from the shared Random. shareSpread renders a
 * layout to PNG in the cache directory and opens a share chooser.
 */
package com.zennetro.odinrunedivination.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.RunesArray;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class PocketHelpers {
    /**
     * Shared by all animate helpers for their random vertical offsets.
     */
    private static Random rand = new Random();

    /**
     * Fired by the animate helpers when the animation set starts and ends; callers may pass null
     * to receive nothing.
     */
    public interface AppearCallback {
        void onAppearAnimationStart();
        void onAppearAnimationEnd();
    }

    public static void setImagesToRunes(ImageView[] imageViews, RunesArray manager, View.OnClickListener onClickListener) {
        for (ImageView imageView : imageViews) {
            // Views that already hold a rune keep it; only untagged views get a new draw and the
            // click listener.
            if (imageView.getTag() != null) continue;

            String nameOfRune = manager.getRandom();

            animateAppear(imageView, null);
            // getIdentifier looks the drawable up by name in this app's package, so the rune name
            // must match a drawable resource name exactly.
            imageView.setImageResource(imageView.getContext().getResources().getIdentifier(nameOfRune,
                    "drawable", imageView.getContext().getPackageName()));
            // The tag marks this slot as filled for later calls and records which rune it shows.
            imageView.setTag(nameOfRune);

            imageView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Same filling as the overload above but with no click listener; it vibrates once per call,
     * using the first view's context, before any view is checked, so it vibrates even when every
     * view is already filled, and an empty array gives no vibration.
     */
    public static void setImagesToRunes(ImageView[] imageViews, RunesArray manager) {
        if (imageViews.length > 0) {
            ImageView v = imageViews[0];
            if (!SharedHelper.isHapticDisabled(v.getContext())) {
                HapticFeedbackHelper.Companion
                        .getInstance(v.getContext())
                        .vibrateLong();
            }
        }

        for (ImageView imageView : imageViews) {
            if (imageView.getTag() != null) continue;

            String nameOfRune = manager.getRandom();

            animateAppear(imageView, null);
            imageView.setImageResource(imageView.getContext().getResources().getIdentifier(nameOfRune,
                    "drawable", imageView.getContext().getPackageName()));
            imageView.setTag(nameOfRune);
        }

    }

    /**
     * Sets image and tag at once with no animation or haptics; the tag is overwritten even if the
     * view already held a rune.
     */
    public static void setImageToRuneWOAnimation(ImageView imageView, String imageName, View.OnClickListener onClickListener) {
        imageView.setImageResource(imageView.getContext().getResources().getIdentifier(imageName,
                "drawable", imageView.getContext().getPackageName()));
        imageView.setTag(imageName);

        imageView.setOnClickListener(onClickListener);
    }

    public static void setImageToRuneWOAnimation(ImageView imageView, String imageName) {
        imageView.setImageResource(imageView.getContext().getResources().getIdentifier(imageName,
                "drawable", imageView.getContext().getPackageName()));
        imageView.setTag(imageName);
    }

    public static void clearImages(ImageView[] imageViews) {
        for (ImageView imageView : imageViews) {
            // The alpha animation starts and the image swap happens immediately, not after the
            // animation ends.
            animateDisappear(imageView);

            imageView.setImageResource(R.drawable.question);
            // A null tag makes setImagesToRunes treat the slot as empty again.
            imageView.setTag(null);
        }
    }

    private static Thread getSleepThread() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fades alpha from 0 to 1 over 500 ms while translationY goes from 0 up by a random amount and
     * back to 0. rand.nextInt needs a positive bound, so dpToPx(16) must be at least 1; if it were
     * 48, the peak lies 0 to 47 px above the rest position.
     */
    public static void animateAppear(View view, final AppearCallback appearCallback) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view,
                "alpha", 0f, 1f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setDuration(500);

        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view,
                "translationY", 0f,
                -rand.nextInt(StaticMembers.dpToPx(16)), 0f);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translateAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (appearCallback != null) {
                    appearCallback.onAppearAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);

                if (appearCallback != null) {
                    appearCallback.onAppearAnimationEnd();
                }
            }
        });

        animatorSet.start();

    }

    /**
     * Like animateAppear, but the bounce starts and ends at the view's current translationY, so an
     * offset view keeps its offset instead of snapping to 0; e.g. from 20 px it moves to 20 minus
     * the random amount and back to 20.
     */
    public static void animateAppearSaveTranslation(View view, final AppearCallback appearCallback) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view,
                "alpha", 0f, 1f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setDuration(500);

        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view,
                "translationY", view.getTranslationY(),
                view.getTranslationY() - rand.nextInt(StaticMembers.dpToPx(16)), view.getTranslationY());
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translateAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (appearCallback != null) {
                    appearCallback.onAppearAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);

                if (appearCallback != null) {
                    appearCallback.onAppearAnimationEnd();
                }
            }
        });

        animatorSet.start();

    }

    /**
     * The bounce only drops, from a random height above straight to 0, on an accelerating curve,
     * so the view seems to fall into place.
     */
    public static void animateAppearPickDialog(View view, final AppearCallback appearCallback) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view,
                "alpha", 0f, 1f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setDuration(500);

        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view,
                "translationY"
                , -rand.nextInt(StaticMembers.dpToPx(16)), 0f);
        translateAnimator.setInterpolator(new AccelerateInterpolator());
        translateAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translateAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (appearCallback != null) {
                    appearCallback.onAppearAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);

                if (appearCallback != null) {
                    appearCallback.onAppearAnimationEnd();
                }
            }
        });

        animatorSet.start();

    }

    private static void animateDisappear(View view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view,
                "alpha", 0f, 1f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setDuration(500);

        alphaAnimator.start();
    }

    /**
     * Draws the layout into a bitmap of its current size, writes it as PNG to a cache file and
     * sends it through a share chooser. createBitmap throws if the view has zero width or height,
     * for example before layout; that and any IO or lookup failure land in the catch and show the
     * error toast.
     */
    public static void shareSpread(ViewGroup view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            final int size = 1080;

            Bitmap resizedBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.wood_bg);
            drawable.setBounds(0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight());

            // The same file name is reused, so each share overwrites the previous image.
            File cachedFile = new File(view.getContext().getCacheDir(), "ny_share.png");

            FileOutputStream fileOutputStream = new FileOutputStream(cachedFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // The authority must match the provider declaration for InnerFileProvider, otherwise
            // getUriForFile throws IllegalArgumentException and the catch shows the toast.
            Uri uri = FileProvider.getUriForFile(view.getContext(), InnerFileProvider.name,
                    cachedFile);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);

            view.getContext().startActivity(Intent.createChooser(share,
                    view.getContext().getString(R.string.share)));
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(view.getContext(), view.getContext().getString(R.string.error_share),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Vibrates unless haptics are disabled, then animates and sets image and tag; unlike
     * setImagesToRunes it fills the view even if it already has a tag.
     */
    public static void setImageToRune(ImageView imageView, String nameOfRune) {
        if (!SharedHelper.isHapticDisabled(imageView.getContext())) {
            HapticFeedbackHelper.Companion
                    .getInstance(imageView.getContext())
                    .vibrate();
        }

        animateAppear(imageView, null);
        imageView.setImageResource(imageView.getContext().getResources().getIdentifier(nameOfRune,
                "drawable", imageView.getContext().getPackageName()));
        imageView.setTag(nameOfRune);
    }

    /**
     * Same as setImageToRune but animates with animateAppearSaveTranslation, keeping the view's
     * existing vertical offset.
     */
    public static void setImageToRuneSaveTranslation(ImageView imageView, String nameOfRune) {
        if (!SharedHelper.isHapticDisabled(imageView.getContext())) {
            HapticFeedbackHelper.Companion
                    .getInstance(imageView.getContext())
                    .vibrate();
        }

        animateAppearSaveTranslation(imageView, null);
        imageView.setImageResource(imageView.getContext().getResources().getIdentifier(nameOfRune,
                "drawable", imageView.getContext().getPackageName()));
        imageView.setTag(nameOfRune);
    }

    /**
     * Same as setImageToRune without the vibration.
     */
    public static void setImageToRuneSilent(ImageView imageView, String nameOfRune) {
        animateAppear(imageView, null);
        imageView.setImageResource(imageView.getContext().getResources().getIdentifier(nameOfRune,
                "drawable", imageView.getContext().getPackageName()));
        imageView.setTag(nameOfRune);
    }

    /**
     * Drops every non-digit and parses the rest, e.g. "s_img12" gives 12. Returns -1 when no
     * digits remain, when the number overflows int, or when the string is null, since each makes
     * this line throw.
     */
    public static int getIntFromRes(String pure_string) {
        try {
            return Integer.parseInt(pure_string.replaceAll("\\D", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
