// Stand-in for Google Mobile Ads: no ad is fetched; not Google's code.
package com.google.android.gms.ads;

/** Told what a banner {@code AdView} does. Every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
