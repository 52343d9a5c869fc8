// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** The documents a query found, in document-id order. */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    /** The documents found. */
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    /** Whether nothing was found. */
    public boolean isEmpty() {
        return documents.isEmpty();
    }

    /** How many documents were found. */
    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
