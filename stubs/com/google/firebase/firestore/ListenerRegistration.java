// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

/** Handle of a snapshot listener. */
public interface ListenerRegistration {
    /** Stops the listener; snapshots not yet delivered are dropped. */
    void remove();
}
