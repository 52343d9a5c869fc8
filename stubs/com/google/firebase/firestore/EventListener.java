// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

/** Receives snapshots of a watched document or query, on the main thread. */
public interface EventListener<T> {
    /** Called with the current snapshot (and a null error) at first, then after each change. */
    void onEvent(T value, FirebaseFirestoreException error);
}
