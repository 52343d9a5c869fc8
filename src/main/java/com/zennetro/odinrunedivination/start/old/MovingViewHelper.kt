/*
 * Moves a view vertically in steps as a RecyclerView scrolls and reports the scroll direction to
 * optional callbacks. The constructor sets a theme-dependent background and attaches a scroll
 * listener that compares the first visible position with the last recorded one. When the position
 * grows, it animates the view up one step; when it shrinks, it animates the view down one step,
 * and each direction cancels the other's animation. Below API 23, the direction callbacks come
 * from that listener; on API 23 and up, they come from setOnScrollChangeListener. The RecyclerView
 * must use a LinearLayoutManager, or the cast in init throws.
 */
package com.zennetro.odinrunedivination.start.old

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Build
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper

class MovingViewHelper(private val movingView: View, rv: RecyclerView) {

    /**
     * This is one step, 30dp in pixels; at density 2 it is 60 px, which makes the limits ±180 px.
     */
    private val translationDestination = 30 * Resources.getSystem().displayMetrics.density
    private val maxUpTranslate: Float = -(translationDestination * 3f)
    private val maxDownTranslate: Float =  (translationDestination * 3f)

    private var dragDownAnimation: ObjectAnimator? = null
    private var dragUpAnimation: ObjectAnimator? = null
    private val duration: Long

    var onScrollDown: ((Int) -> Unit)? = null
    var onScrollUp: ((Int) -> Unit)? = null

    private var lastPosition = 0

    init {
        movingView.setBackgroundResource(
            if (StylingHelper.isDarkThemeEnabled()) {
                R.drawable.dark_theme_background
            } else {
                R.drawable.wood_bg
            }
        )

        val layoutManager = rv.layoutManager as LinearLayoutManager

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = layoutManager.findFirstVisibleItemPosition()
                // While an up animation is running, further position increases are ignored and
                // lastPosition is not updated.
                if (position > lastPosition &&
                    (dragUpAnimation?.isRunning == false || dragUpAnimation == null)
                    ) {
                        lastPosition = position
                        dragDownAnimation?.cancel()
                        startDragUpAnimation()
                        // Below API 23, callbacks fire only when the first visible position
                        // changes, not on each scrolled pixel.
                        if (Build.VERSION.SDK_INT < 23) {
                            onScrollDown?.invoke(position)
                        }
                        super.onScrolled(recyclerView, dx, dy)
                        // The early return keeps a single scroll event from also entering the
                        // downward branch.
                        return
                }
                if (position < lastPosition &&
                    (dragDownAnimation?.isRunning == false || dragDownAnimation == null)
                ) {
                        lastPosition = position
                        dragUpAnimation?.cancel()
                        startDragDownAnimation()
                    if (Build.VERSION.SDK_INT < 23) {
                        onScrollUp?.invoke(position)
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        if (Build.VERSION.SDK_INT >= 23) {
            // Any change where scrollY does not increase, including an equal value, goes to
            // onScrollUp.
            rv.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    onScrollDown?.invoke(layoutManager.findFirstVisibleItemPosition())
                } else {
                    onScrollUp?.invoke(layoutManager.findFirstVisibleItemPosition())
                }
            }
        }
        duration = 1500
    }


    private fun startDragUpAnimation() {
        // The limit is checked before a step, so the view can overshoot by one step: at density 2
        // it moves 0, -60, -120, -180, and since -180 is not below -180, it moves once more to
        // -240.
        if (movingView.translationY < maxUpTranslate) return
        dragUpAnimation =
            ObjectAnimator.ofFloat(
                movingView, View.TRANSLATION_Y,
                movingView.translationY, movingView.translationY - translationDestination
            ).apply {
                duration = this@MovingViewHelper.duration
                start()
            }
    }

    private fun startDragDownAnimation() {
        if (movingView.translationY > maxDownTranslate) return
        dragDownAnimation =
            ObjectAnimator.ofFloat(
                movingView, View.TRANSLATION_Y,
                movingView.translationY, movingView.translationY + translationDestination
            ).apply {
                duration = this@MovingViewHelper.duration
                start()
            }
    }

}
