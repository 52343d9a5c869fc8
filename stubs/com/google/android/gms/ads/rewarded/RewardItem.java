// Stand-in for Google Mobile Ads: no ad is fetched; not Google's code.
package com.google.android.gms.ads.rewarded;

/** The reward a watched rewarded ad grants. */
public interface RewardItem {
    int getAmount();

    String getType();
}
