// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

/** Makes Google credentials for the local Auth stand-in. */
public class GoogleAuthProvider {
    /** The provider id of Google accounts. */
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /**
     * A credential from a Google id token and/or access token. The local Auth accepts only the id
     * tokens made by the Google sign-in stand-ins (see {@link FirebaseAuth}).
     *
     * @throws IllegalArgumentException when both tokens are null.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential(PROVIDER_ID, idToken, accessToken);
    }
}
