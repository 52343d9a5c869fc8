// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

/** A path naming a field in a query; only the special document-id path is offered. */
public final class FieldPath {
    private static final FieldPath DOCUMENT_ID = new FieldPath("__name__");

    private final String name;

    private FieldPath(String name) {
        this.name = name;
    }

    /** The path that makes a filter compare the document's id. */
    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }

    boolean isDocumentId() {
        return this == DOCUMENT_ID;
    }

    @Override
    public String toString() {
        return name;
    }
}
