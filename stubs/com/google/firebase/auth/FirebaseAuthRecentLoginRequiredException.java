// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

/** Thrown by {@link FirebaseUser#delete()} when the last sign-in is too old; re-authenticate first. */
public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {
    /** An exception with an error code and a message. */
    public FirebaseAuthRecentLoginRequiredException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
