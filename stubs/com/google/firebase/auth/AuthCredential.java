// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

/** A credential handed to {@link FirebaseAuth#signInWithCredential}: a provider id and its tokens. */
public class AuthCredential {
    private final String provider;
    private final String idToken;
    private final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    /** The provider id, e.g. "google.com". */
    public String getProvider() {
        return provider;
    }

    /** Same as {@link #getProvider()}. */
    public String getSignInMethod() {
        return provider;
    }

    String getIdToken() {
        return idToken;
    }

    String getAccessToken() {
        return accessToken;
    }
}
