// Stand-in for Google Mobile Ads: no ad is fetched; not Google's code.
package com.google.android.gms.ads;

/** Told the outcome of a full-screen ad load. Both methods do nothing unless overridden. */
public abstract class AdLoadCallback<AdT> {
    /** The ad is ready to show. */
    public void onAdLoaded(AdT ad) {
    }

    /** No ad could be loaded. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
