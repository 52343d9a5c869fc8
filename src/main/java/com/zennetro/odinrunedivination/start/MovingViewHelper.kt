/*
 * Shifts a background view up or down in fixed steps while a RecyclerView scrolls, and reports
 * scroll direction with the first visible item position. One init block picks the background
 * drawable from the theme. The other attaches a scroll listener that compares the first visible
 * position with the last recorded one and starts a translation step in that direction, cancelling
 * the opposite animation. The onScrollUp and onScrollDown callbacks fire from that listener below
 * API 23, and from a scroll-change listener on API 23 and above.
 */
package com.zennetro.odinrunedivination.start

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.theme.StylingHelper

class MovingViewHelper(private val movingView: View, rv: RecyclerView) {

    init {
        val movingViewBackground = if (StylingHelper.isDarkThemeEnabled()) R.drawable.dark_theme_background
        else R.drawable.wood_bg
        movingView.setBackgroundResource(movingViewBackground)
    }

    private var lastPosition = 0
    /**
     * This is one step of 30dp in pixels. At density 2.0 a step is 60px, so the limits below are
     * -180px and 180px.
     */
    private val translationDestination = 30 * Resources.getSystem().displayMetrics.density
    /**
     * The limits are checked before a step is added. A view sitting at exactly -180px still takes
     * one more step, to -240px.
     */
    private val maxUpTranslate = -(3 * translationDestination)
    private val maxDownTranslate = 3 * translationDestination

    private val duration: Long = 1500L

    var onScrollUp: ((Int) -> Unit)? = null
    var onScrollDown: ((Int) -> Unit)? = null

    private var dragUpAnimation: ObjectAnimator? = null
    private var dragDownAnimation: ObjectAnimator? = null

    init {
        // The cast fails unless the RecyclerView already has a LinearLayoutManager when this
        // helper is built.
        val manager = rv.layoutManager as LinearLayoutManager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                manager.findFirstVisibleItemPosition().let {
                    // While an up step is running, lastPosition is not updated. Later positions
                    // are then compared against the older value.
                    if ((it > lastPosition) && (dragUpAnimation?.isRunning == false || dragUpAnimation == null)) {
                        lastPosition = it
                        // Cancelling the opposite animator stops two animators from writing
                        // translationY at once.
                        dragDownAnimation?.cancel()
                        startDragUpAnimation()
                        // Below API 23 the callbacks fire only here, and only when a step starts.
                        // From API 23 on, the listener below reports them instead, so they are not
                        // reported twice.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            onScrollDown?.invoke(it)
                        }
                    } else if ((it < lastPosition) && (dragDownAnimation?.isRunning == false || dragDownAnimation == null)) {
                        lastPosition = it
                        dragUpAnimation?.cancel()
                        startDragDownAnimation()
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            onScrollUp?.invoke(it)
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rv.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > oldScrollY) {
                    onScrollDown?.invoke(manager.findFirstVisibleItemPosition())
                } else {
                    onScrollUp?.invoke(manager.findFirstVisibleItemPosition())
                }
            }
        }
    }

    private fun startDragUpAnimation() {
        if (movingView.translationY < maxUpTranslate) return
        // Starting from the current translationY lets a cancelled step continue from wherever it
        // stopped.
        dragUpAnimation = ObjectAnimator.ofFloat(
                movingView,
                View.TRANSLATION_Y,
                movingView.translationY,
                movingView.translationY - translationDestination
        )
        dragUpAnimation?.let {
            it.duration = duration
            it.start()
        }
    }

    private fun startDragDownAnimation() {
        if (movingView.translationY > maxDownTranslate) return
        dragDownAnimation = ObjectAnimator.ofFloat(
                movingView,
                View.TRANSLATION_Y,
                movingView.translationY,
                movingView.translationY + translationDestination
        )
        dragDownAnimation?.let {
            it.duration = duration
            it.start()
        }
    }

}
