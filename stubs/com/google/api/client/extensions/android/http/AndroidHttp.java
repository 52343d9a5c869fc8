// Stand-in for the Google API Java client (used by the Drive backup); not Google's code.
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

/** Picks the HTTP layer for Android. */
public final class AndroidHttp {
    private AndroidHttp() {
    }

    public static HttpTransport newCompatibleTransport() {
        return new HttpTransport();
    }
}
