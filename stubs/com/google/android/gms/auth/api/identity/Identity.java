// Stand-in for Google Identity (one-tap sign-in): yields the one local Google account; not Google's code.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

/** Entry to the one-tap sign-in stand-in. */
public final class Identity {
    private Identity() {
    }

    /** A sign-in client bound to this context (an Activity is a Context too). */
    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
