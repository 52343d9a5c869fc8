// Stand-in for Google Mobile Ads: no ad is fetched; not Google's code.
package com.google.android.gms.ads;

/** The error handed to a failed load. The stand-in's loads never fail, so nothing creates one. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
