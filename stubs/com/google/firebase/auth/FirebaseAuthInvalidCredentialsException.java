// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

/**
 * Thrown for a credential that is not a local id token, or (on re-authentication) one that
 * belongs to a different user than the current one.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    /** An exception with an error code and a message. */
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
