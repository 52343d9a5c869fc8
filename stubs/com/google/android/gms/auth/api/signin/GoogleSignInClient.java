// Stand-in for Google sign-in (GoogleSignIn): yields the one local Google account; not Google's code.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.LocalGoogleAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Signs the local Google account in through an activity result. */
public class GoogleSignInClient {
    /** Action of {@link #getSignInIntent()}. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Intent extra: whether the options asked for an id token. */
    static final String EXTRA_ID_TOKEN_REQUESTED = "com.google.android.gms.auth.local.ID_TOKEN_REQUESTED";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The intent to launch for a result. No activity answers it on this machine; it carries the
     * local account, so handing it (or any non-null intent) back as the result data to
     * {@link GoogleSignIn#getSignedInAccountFromIntent} signs that account in.
     */
    public Intent getSignInIntent() {
        return LocalGoogleAccount.newIntent(ACTION_SIGN_IN)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_ID_TOKEN_REQUESTED, options.isIdTokenRequested());
    }

    /** Forgets the last signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.forgetAccount();
        return Tasks.forResult(null);
    }
}
