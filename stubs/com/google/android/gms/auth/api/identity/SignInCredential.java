// Stand-in for Google Identity (one-tap sign-in): yields the one local Google account; not Google's code.
package com.google.android.gms.auth.api.identity;

/** The account one-tap signed in: its e-mail (the id), display name and Google id token. */
public final class SignInCredential {
    private final String id;
    private final String displayName;
    private final String googleIdToken;

    SignInCredential(String id, String displayName, String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.googleIdToken = googleIdToken;
    }

    /** The account's e-mail. */
    public String getId() {
        return id;
    }

    /** The account's display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** The id token for Firebase Auth, or null when none was asked for. */
    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
