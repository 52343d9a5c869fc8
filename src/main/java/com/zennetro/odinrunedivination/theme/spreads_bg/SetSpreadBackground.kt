package com.zennetro.odinrunedivination.theme.spreads_bg

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGSpreadsPrefs

/**
 * Applies the chosen spread background on construction.
 */
class SetSpreadBackground(activity: AppCompatActivity) {

    /**
     * Extra pixels the image extends past each screen edge.
     */
    private val plusSize = getPx(16).toInt()

    init {
        doJob(activity)
    }

    private fun doJob(activity: AppCompatActivity) {
        val spreadBackground = BGSpreadsPrefs.getSpreadBackground(activity)
        // An id of 0 means no custom background, so the current theme is kept.
        if (spreadBackground.id == 0) {
            activity.setTheme(StylingHelper.getCurrentTheme())
        } else {
            // The theme is set before the background so the resource is drawn on the chosen theme.
            activity.setTheme(spreadBackground.themeId)
            try {
                activity.window.decorView.findViewById<View>(android.R.id.content)
                    .setBackgroundResource(spreadBackground.res)
            } catch (e: Exception) {
                e.printStackTrace()
                // Repeats the same call once before falling back to the decor view.
                try {
                    activity.window.decorView.findViewById<View>(android.R.id.content)
                        .setBackgroundResource(spreadBackground.res)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.window.decorView.setBackgroundResource(spreadBackground.res)
                }
            }
        }
    }

    // Background image is larger than the screen on every side so it can shift with the parallax effect
    private fun generateView(activity: AppCompatActivity, imageRes: Int): View {

        val mainLayout = FrameLayout(activity)
        mainLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val imageScrollBg = ImageView(activity)
        // With a 1080×1920 screen and plusSize 40, the image is 1160×2000.
        val layoutParams = FrameLayout.LayoutParams(
            activity.resources.displayMetrics.widthPixels + plusSize * 2,
            activity.resources.displayMetrics.heightPixels + plusSize * 2
        )
        // Negative left and top margins center the overflow, so an equal plusSize hangs off every
        // side.
        layoutParams.setMargins(-plusSize, -plusSize, 0, 0)
        imageScrollBg.layoutParams = layoutParams
        imageScrollBg.setBackgroundResource(imageRes)

        mainLayout.addView(imageScrollBg)

        val paralaxOn = BGSpreadsPrefs.getParallaxStatus(activity)
        if (paralaxOn) {
            // No reference is kept. The instance stays alive through its lifecycle registration.
            NewMovingBySensor(activity, imageScrollBg)
        }
        return mainLayout
    }
}
