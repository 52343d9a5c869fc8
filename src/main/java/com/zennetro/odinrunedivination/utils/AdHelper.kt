package com.zennetro.odinrunedivination.utils

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import com.zennetro.odinrunedivination.app.AppMain

/**
 * The ads of a screen: its banner, and the interstitial shown when the user leaves it. A premium
 * user (or one whose ads are off) gets no ad, and leaving goes straight to the close callback.
 */
class AdHelper(private val activity: Activity) {

    private var interstitial: InterstitialAd? = null
    private var onClose: (() -> Unit)? = null

    /** Loads the banner into adView, or hides it when no ads are shown. */
    fun loadBannerAd(adView: AdView?) {
        adView ?: return
        if (noAds(activity)) adView.hide() else adView.loadAd(AdRequest.Builder().build())
    }

    /** Loads the interstitial that showInterstitialAd shows. */
    fun initInterstitial() {
        if (noAds(activity)) return
        getIntAd(activity, { interstitial = it }, { onClose?.invoke() })
    }

    /** What runs once the interstitial is closed, or at once when none is shown. */
    fun setOnClose(onClose: (() -> Unit)?) {
        this.onClose = onClose
    }

    /** Shows the loaded interstitial; without one, runs the close callback straight away. */
    fun showInterstitialAd(activity: Activity) {
        val ad = interstitial
        if (ad == null || !canShowAds || noAds(activity)) {
            onClose?.invoke()
            return
        }
        interstitial = null
        ad.show(activity)
    }

    companion object {
        private const val INTERSTITIAL_UNIT = "interstitial"
        private const val REWARDED_UNIT = "rewarded"

        /** Whether interstitials may be shown at all. */
        @JvmStatic
        var canShowAds = true

        private fun noAds(context: Context) =
            SharedHelper.isAdsDisabled(context) || AppMain.billingHelper?.isPremiumUser() == true

        /**
         * Loads an interstitial and hands it to onLoaded (null for a premium user or on an error);
         * onClose runs when the shown ad is dismissed or fails to show.
         */
        @JvmStatic
        fun getIntAd(context: Context, onLoaded: (InterstitialAd?) -> Unit, onClose: () -> Unit) {
            if (noAds(context)) return onLoaded(null)
            InterstitialAd.load(context, INTERSTITIAL_UNIT, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        ad.fullScreenContentCallback = closeCallback(onClose)
                        onLoaded(ad)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) = onLoaded(null)
                })
        }

        /** Loads a rewarded ad; the callback gets the ad, or null and the load error's code. */
        @JvmStatic
        fun getRewardedAds(context: Context, callback: (RewardedAd?, Int?) -> Unit) {
            RewardedAd.load(context, REWARDED_UNIT, AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) = callback(ad, null)
                    override fun onAdFailedToLoad(error: LoadAdError) = callback(null, error.code)
                })
        }

        private fun closeCallback(onClose: () -> Unit) = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onClose()
            override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) = onClose()
        }
    }
}
