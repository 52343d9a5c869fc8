// Stand-in for Firebase Auth: signs in one local user; not Google's code.
package com.google.firebase.auth;

/** The outcome of a successful sign-in. */
public interface AuthResult {
    /** The user now signed in. */
    FirebaseUser getUser();
}
