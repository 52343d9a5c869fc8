// Stand-in for Google Mobile Ads: no ad is fetched; not Google's code.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad that shows nothing: {@code load} always hands over an ad, and {@code show} reports it
 * shown and at once dismissed, so the flow waiting on the dismissal goes on.
 */
public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Fetches nothing; posts {@link InterstitialAdLoadCallback#onAdLoaded} with a new ad to the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        onMain(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    /** Posts "showed", then "dismissed" to the content callback on the main thread. */
    public void show(Activity activity) {
        onMain(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Posts {@code task} to the main looper, where the real SDK delivers its callbacks. */
    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
