// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** A sign-in or account operation that the local Auth stand-in refused, with an error code. */
public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    /** An exception with an error code such as "ERROR_INVALID_CREDENTIAL" and a message. */
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /** The error code given at construction. */
    public String getErrorCode() {
        return errorCode;
    }
}
