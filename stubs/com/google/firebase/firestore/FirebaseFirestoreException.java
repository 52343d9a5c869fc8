// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/** A Firestore operation that failed, with its {@link Code}. */
public class FirebaseFirestoreException extends FirebaseException {
    /** Why an operation failed (the kinds the local store can produce). */
    public enum Code {
        /** Bad data, e.g. a value that cannot be stored. */
        INVALID_ARGUMENT,
        /** The document to update does not exist. */
        NOT_FOUND
    }

    private final Code code;

    /** An exception with a message and a code. */
    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    /** The code given at construction. */
    public Code getCode() {
        return code;
    }
}
