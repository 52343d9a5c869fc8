// Stand-in for Google sign-in (GoogleSignIn): the local account as a served GoogleSignInAccount; not Google's code.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;

/**
 * The local Google account as the served {@link GoogleSignInAccount} class: its getters answer
 * from the values given here (the placeholder values passed up are never read).
 */
final class LocalGoogleSignInAccount extends GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    LocalGoogleSignInAccount(String id, String idToken, String email, String displayName) {
        super(3, "-", "-", "-", "-", null, "-", 0L, "-", new ArrayList<>(), "-", "-");
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    @Override
    public String getId() {
        return id;
    }

    /** The id token for Firebase Auth, or null when the options did not ask for one. */
    @Override
    public String getIdToken() {
        return idToken;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getGivenName() {
        return displayName;
    }

    @Override
    public String getFamilyName() {
        return null;
    }

    /** A "com.google" account named by the e-mail. */
    @Override
    public Account getAccount() {
        return new Account(email, "com.google");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalGoogleSignInAccount && ((LocalGoogleSignInAccount) o).email.equals(email);
    }

    @Override
    public int hashCode() {
        return email.hashCode();
    }
}
