/*
 * Counts launches in a private preferences file and, once the count passes a threshold, asks the
 * Play review API for a review ticket. A later show call uses that ticket to launch the in-app
 * review. If tikCount's asynchronous request has not completed, show just runs its callback. A
 * successful launch stores a flag that stops the counting, and the companion can read that flag
 * without an instance.
 */
package com.zennetro.odinrunedivination.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayRateHelper(context: Context) {
    private val rm = ReviewManagerFactory.create(context)
    private var reviewRequest: ReviewInfo? = null
    private val sharedPrefs = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE)
    private val launchSharedTitle = "launches"
    private val launchesUntilReview = 2

    fun tikCount()  = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default){
        log("ticking count")
        // The count must exceed 2. With a fresh file, calls one to three raise it to 3, and the
        // fourth call requests the review. After that the count is never raised again.
        if(sharedPrefs.getInt(launchSharedTitle, 0) > launchesUntilReview) {
            log("requesting reviewDialog")
            rm.requestReviewFlow().addOnCompleteListener {
                if (it.isSuccessful) {
                    // Stored for show to use. Until this listener fires, show sees null and skips
                    // straight to its callback.
                    reviewRequest = it.result

                } else {
                    it.exception?.printStackTrace()
                }
            }
        }else if(!sharedPrefs.getBoolean(showedSharedName, false)){
            // The else-if also stops counting once the review has been shown, even if the count
            // never passed the threshold.
            sharedPrefs.edit().putInt(launchSharedTitle, sharedPrefs.getInt(launchSharedTitle, 0) + 1).apply()
        }
    }
    fun show(activity: Activity, onComplete: ()->Unit){
        log("trying to show, dialogIsNull: ${reviewRequest == null}")
        if(reviewRequest == null)
            onComplete()
        else {
            rm.launchReviewFlow(activity, reviewRequest!!).addOnCompleteListener {
                // The flag is set only on success, so a failed launch leaves counting and requests
                // active on later launches.
                if(it.isSuccessful) sharedPrefs.edit().putBoolean(showedSharedName, true).apply()
                onComplete()
            }

        }

    }

    companion object{
        private const val showedSharedName = "showed"
        fun isDialogShowed(context: Context) = context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE).getBoolean(showedSharedName, false)

    }
}
