// Stand-in for Google Identity (one-tap sign-in): yields the one local Google account; not Google's code.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

/** The answer to a one-tap request: the intent to launch for the account chooser. */
public final class BeginSignInResult {
    private final PendingIntent pendingIntent;

    BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * To be launched for a result. No activity answers it on this machine; the intent inside it
     * carries the local account, so handing it (or any non-null intent) back as the result data
     * to {@link SignInClient#getSignInCredentialFromIntent} signs that account in.
     */
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
