// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

/**
 * Entry to the in-memory document store. All documents live in this process (static), are lost
 * when it ends, and are shared by every caller.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    /** The one store of this process. */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** The collection at a slash-separated path with an odd number of segments, e.g. "users". */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(LocalStore.checkPath(collectionPath, true));
    }
}
