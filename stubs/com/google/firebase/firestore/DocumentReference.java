// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/** One document's place in the store, whether or not the document exists. */
public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /** The last segment of the path. */
    public String getId() {
        return LocalStore.idOf(path);
    }

    /** The slash-separated path, e.g. "users/abc". */
    public String getPath() {
        return path;
    }

    /** The sub-collection with this name under this document, e.g. "interpretation". */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(LocalStore.checkPath(path + "/" + collectionPath, true));
    }

    /** Reads the document now (a snapshot whose exists() is false if there is none). */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(LocalStore.document(path));
    }

    /**
     * Replaces the document's fields with {@code data} (a Map or an object whose getters and
     * public fields become the fields), creating it if needed; increments apply to the old values.
     */
    public Task<Void> set(Object data) {
        try {
            LocalStore.write(path, ObjectMapper.serializeDocument(data), false, true);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(new FirebaseFirestoreException(e.getMessage(),
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
        return Tasks.forResult(null);
    }

    /**
     * Changes the named top-level fields (pairs of name and value follow the first pair), keeping
     * the others. Fails with {@link FirebaseFirestoreException.Code#NOT_FOUND} if the document
     * does not exist.
     */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(): field and value pairs expected.");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        try {
            fields.put(field, ObjectMapper.serialize(value));
            for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
                fields.put((String) moreFieldsAndValues[i], ObjectMapper.serialize(moreFieldsAndValues[i + 1]));
            }
        } catch (IllegalArgumentException e) {
            return Tasks.forException(new FirebaseFirestoreException(e.getMessage(),
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
        if (!LocalStore.write(path, fields, true, false)) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
        }
        return Tasks.forResult(null);
    }

    /** Deletes the document (its sub-collections stay); deleting a missing one succeeds. */
    public Task<Void> delete() {
        LocalStore.delete(path);
        return Tasks.forResult(null);
    }

    /**
     * Watches the document: the listener gets the current snapshot, then one after every write
     * to it, each posted to the main thread.
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return LocalStore.watchDocument(path, listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
