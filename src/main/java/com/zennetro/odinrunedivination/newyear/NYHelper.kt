/*
 * Animates an optional New Year banner: a scale pulse of its two firecracker views on resume, and
 * a slide down out of sight or back up. The slide state lives in the view itself: shown means
 * VISIBLE at translationY 0, and hidden means INVISIBLE at height plus getPx(8). The
 * translationAnimation field stops a slide from starting while another is running.
 */
package com.zennetro.odinrunedivination.newyear

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.utils.log
import kotlinx.coroutines.delay

/**
 * With a null view, no instance method animates anything.
 */
class NYHelper(
    private val nyView: View?
) {

    private val leftFirecracker = nyView?.findViewById<View>(R.id.nyLeftFirecracker)
    private val rightFirecracker = nyView?.findViewById<View>(R.id.nyRightFirecracker)
    private val toScale = 1.3f
    private var translationAnimation: ObjectAnimator? = null

    /**
     * Suspends for the 300 ms delay, so it must be called from a coroutine; the pulse runs only if
     * the banner is VISIBLE at that moment.
     */
    suspend fun onResume() {
        if (nyView?.visibility == View.VISIBLE) {
            delay(300)
            log("animating firecrackers")
            // Each scale goes from 1 to 1.3 and back to 1 over 300 ms, peaking midway, at about
            // 150 ms.
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(leftFirecracker, View.SCALE_X, 1f, toScale, 1f),
                    ObjectAnimator.ofFloat(leftFirecracker, View.SCALE_Y, 1f, toScale, 1f),
                    ObjectAnimator.ofFloat(rightFirecracker, View.SCALE_X, 1f, toScale, 1f),
                    ObjectAnimator.ofFloat(rightFirecracker, View.SCALE_Y, 1f, toScale, 1f),
                )
                duration = 300
                start()
            }
        }
    }

    fun hideNYView() {
        nyView?.run {
            // Hides only from the fully shown state: visible, not sliding, and at translationY 0.
            // A null animator counts as not running.
            if (visibility == View.VISIBLE
                && translationAnimation?.isRunning != true
                && translationY == 0f
            ) {
                translationAnimation = ObjectAnimator.ofFloat(nyView, View.TRANSLATION_Y, 0f, height.toFloat() + getPx(8))
                    .apply {
                        duration = 300
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // INVISIBLE keeps the view's layout space while it is off screen;
                                // a cancelled slide leaves the view VISIBLE.
                                visibility = View.INVISIBLE
                            }
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        start()
                    }
            }
        }
    }

    fun showNYView() {
        log("showing NY view")
        nyView?.run {
            // Requires an earlier hide to have created the animator, because a null
            // translationAnimation fails the isRunning == false check. The exact float comparison
            // also fails if the height has changed since the hide.
            if (visibility == View.INVISIBLE
                && translationAnimation?.isRunning == false
                && translationY == height.toFloat() + getPx(8)
            ) {
                translationAnimation = ObjectAnimator.ofFloat(nyView, View.TRANSLATION_Y, translationY, 0f)
                    .apply {
                        duration = 300
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                visibility = View.VISIBLE
                            }
                            override fun onAnimationEnd(animation: Animator) {}
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        start()
                    }
            }
        }
    }

    companion object {
        /**
         * Opens NewYearActivity with slide_from_bottom as the enter animation and desc_out as the
         * exit animation.
         */
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(context, NewYearActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_from_bottom, R.anim.desc_out).toBundle()
            )
        }
    }
}
