// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

/** A document's fields as they were when read; its data is null when the document is missing. */
public class DocumentSnapshot {
    private final String path;
    final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    /** The document's id. */
    public String getId() {
        return LocalStore.idOf(path);
    }

    /** Where the document is. */
    public DocumentReference getReference() {
        return new DocumentReference(path);
    }

    /** Whether the document existed. */
    public boolean exists() {
        return data != null;
    }

    /** A copy of all fields, or null when the document is missing. */
    public Map<String, Object> getData() {
        return data == null ? null : new LinkedHashMap<>(data);
    }

    /**
     * A field's value (a dotted path reaches into maps), or null: strings, booleans, longs,
     * doubles, lists and maps as stored.
     */
    public Object get(String field) {
        return data == null ? null : ObjectMapper.lookup(data, field);
    }

    /** A numeric field as a long, or null when absent; throws if the field is not a number. */
    public Long getLong(String field) {
        Object v = get(field);
        if (v == null) {
            return null;
        }
        if (!(v instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return ((Number) v).longValue();
    }

    /** A string field, or null when absent; throws if the field is not a string. */
    public String getString(String field) {
        Object v = get(field);
        if (v != null && !(v instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) v;
    }

    /**
     * The fields copied into a new {@code valueType} (made with its no-argument constructor;
     * each field goes through its setter, else into the same-named Java field), or null when the
     * document is missing. Stored fields the class lacks are skipped.
     */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : ObjectMapper.toObject(data, valueType);
    }
}
