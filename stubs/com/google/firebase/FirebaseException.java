// Stand-in for Firebase's base exception; not Google's code.
package com.google.firebase;

/** Base of the exceptions the Firebase stand-ins (Auth, Firestore) fail their tasks with. */
public class FirebaseException extends Exception {
    /** An exception with the given message. */
    public FirebaseException(String message) {
        super(message);
    }
}
