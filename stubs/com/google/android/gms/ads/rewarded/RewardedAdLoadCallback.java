// Stand-in for Google Mobile Ads: no ad is fetched; not Google's code.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Told the outcome of {@link RewardedAd#load}. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
