/*
 * Provides View extension animations built from ObjectAnimator and AnimatorSet: a two-stage
 * horizontal flip, an appearance that fades in while shrinking, fade in, fade out, and a fade out
 * that fades back in. Each function builds new animators on every call and starts them at once, so
 * overlapping calls on one view run at the same time on the same properties. Callbacks are
 * attached through animator listeners. The flip and fadeOutIn run the caller's code at the
 * midpoint, when the view is edge-on or fully transparent, so content can be swapped there before
 * the second half brings the view back.
 */
package com.zennetro.odinrunedivination.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlin.random.Random

/**
 * flips horizontally with duration.
 *
 * @param onEnded a callback function when the first half of the flip ends.
 */
internal fun View.flipHorizontally(onEnded: () -> Unit) {

    // Shrinks scaleX from 1 to 0 over 150 ms, collapsing the view to a vertical line; the second
    // animator widens it back, for 300 ms in all.
    val objectAnimator1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        .setDuration(150)

    val objectAnimator2 = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f)
        .setDuration(150)

    objectAnimator1.interpolator = DecelerateInterpolator()
    objectAnimator2.interpolator = AccelerateDecelerateInterpolator()

    // The second half starts only from the first half's end listener, after onEnded, so whatever
    // onEnded changes appears as the view widens again; onAnimationEnd also fires after a cancel,
    // so a cancelled first half still runs onEnded and the second half.
    objectAnimator1.addListener(
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onEnded()
                objectAnimator2.start()
            }
        }
    )
    objectAnimator1.start()
}

/**
 * Animates an appearance by fading in while scaling down to normal size.
 */
internal fun View.fsAnimateAppear(onStart: (() -> Unit)? = null) {

    // Alpha starts at 0.5 rather than 0, so the view is half visible from the first frame while
    // its scale drops from 1.1 to 1.
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(this, View.ALPHA, 0.5f, 1f),
        ObjectAnimator.ofFloat(this, View.SCALE_X, 1.1f, 1f),
        ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.1f, 1f)
    )

    val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }
    }

    animatorSet.addListener(animationListener)

    // A duration set on the AnimatorSet applies to every child, so all three properties run for
    // 300 ms together.
    animatorSet.apply {
        duration = 300
        start()
    }
}

/**
 * Fades alpha from 1 to 0 in 200 ms, passes this view to onOutEnded while it is fully transparent,
 * then fades it back to 1 in 200 ms with a ViewPropertyAnimator.
 */
internal fun View.fadeOutIn(onOutEnded: (View) -> Unit) {
    val fadeOutAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    fadeOutAnimation.duration = 200

    val fadeOutEndListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            onOutEnded.invoke(this@fadeOutIn)
            // Inside the listener object a plain this would mean the listener, so the label is
            // needed to reach the view.
            this@fadeOutIn.animate().setDuration(200).alpha(1f).start()
        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    fadeOutAnimation.addListener(fadeOutEndListener)
    fadeOutAnimation.start()
}

/** The plain-call form of fadeOutIn, as its callers write it. */
@JvmName("fadeOutInPlain") internal fun fadeOutIn(view: View, onOutEnded: (View) -> Unit) = view.fadeOutIn(onOutEnded)

internal fun View.fadeIn() {

    // The current translationY is the resting position, and the view starts up to 24 pixels above
    // it because Random.nextInt(25) returns 0 to 24; with translationY 0 and heightDiff 10 it
    // moves from -10 to 0 over 520 ms, while alpha reaches 1 after only 200 ms.
    val translationY = this.translationY
    val heightDiff = Random.nextInt(25)

    val translateAnimation =
        ObjectAnimator.ofFloat(
            this,
            View.TRANSLATION_Y,
            translationY - heightDiff,
            translationY
        ).setDuration(520)

    val fadeInAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(200)

    AnimatorSet().apply {
        playTogether(
            translateAnimation,
            fadeInAnimation
        )
    }.start()
}

/**
 * Fades alpha from 0 to 1 over 300 ms without moving the view, and calls onStart when the
 * animation starts.
 */
internal fun View.fadeIn(onStart: () -> Unit) {
    val fadeInAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
    fadeInAnimation.duration = 300

    val fadeInEndListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            onStart.invoke()

        }
    }

    fadeInAnimation.addListener(fadeInEndListener)
    fadeInAnimation.start()
}

/**
 * Fades alpha from 1 to 0 over 300 ms and then calls onEnd; the view stays at alpha 0 and its
 * visibility is not changed.
 */
internal fun View.fadeOut(onEnd: () -> Unit) {
    val fadeOutAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    fadeOutAnimation.duration = 300

    val fadeOutEndListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd.invoke()
        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    fadeOutAnimation.addListener(fadeOutEndListener)
    fadeOutAnimation.start()
}
