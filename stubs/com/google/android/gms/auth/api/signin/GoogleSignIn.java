// Stand-in for Google sign-in (GoogleSignIn): yields the one local Google account; not Google's code.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.LocalGoogleAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Entry to the Google sign-in stand-in. The last account signed in is kept in memory for this
 * process. Tasks come back already complete.
 */
public final class GoogleSignIn {
    private static volatile GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    /** A client that signs in with these options (an Activity is a Context too). */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * The account named by a sign-in result intent (the local account when it names none); it
     * becomes the last signed-in account. It has an id token when the client's options asked for
     * one. Fails with an {@link ApiException} with status {@link CommonStatusCodes#CANCELED}
     * when there is no intent (the sign-in screen was closed).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in was cancelled")));
        }
        String email = LocalGoogleAccount.emailOf(data);
        String name = LocalGoogleAccount.displayNameOf(data);
        boolean withToken = data.getBooleanExtra(GoogleSignInClient.EXTRA_ID_TOKEN_REQUESTED, true);
        GoogleSignInAccount account = new LocalGoogleSignInAccount(LocalGoogleAccount.id(email),
                withToken ? LocalGoogleAccount.idToken(email, name) : null, email, name);
        lastSignedIn = account;
        return Tasks.forResult(account);
    }

    /** The account last signed in through {@link #getSignedInAccountFromIntent}, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    static void forgetAccount() {
        lastSignedIn = null;
    }
}
