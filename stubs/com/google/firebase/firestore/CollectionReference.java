// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/** A collection: a query over all its documents, and the way to reach or add one. */
public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, Collections.emptyList(), Long.MAX_VALUE);
    }

    /** The last segment of the path. */
    public String getId() {
        return LocalStore.idOf(collectionPath);
    }

    /** The slash-separated path, e.g. "users/abc/interpretation". */
    public String getPath() {
        return collectionPath;
    }

    /** The document with this id (or slash-separated relative path) in this collection. */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(LocalStore.checkPath(collectionPath + "/" + documentPath, false));
    }

    /**
     * Stores {@code data} (a Map or an object whose getters and public fields become the
     * fields) as a new document with a random 20-character id; the task is already complete.
     */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document(LocalStore.autoId());
        try {
            LocalStore.write(ref.getPath(), ObjectMapper.serializeDocument(data), false, true);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(new FirebaseFirestoreException(e.getMessage(),
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
        return Tasks.forResult(ref);
    }
}
