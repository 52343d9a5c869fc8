// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The documents directly in one collection, ordered by document id, narrowed by equality
 * filters and a limit. A query is immutable: each narrowing returns a new one.
 */
public class Query {
    final String collectionPath;
    private final List<Filter> filters;
    private final long limit;

    Query(String collectionPath, List<Filter> filters, long limit) {
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.limit = limit;
    }

    /** Keeps the documents whose field (a dotted path reaches into maps) equals {@code value}. */
    public Query whereEqualTo(String field, Object value) {
        return withFilter(new Filter(field, false, ObjectMapper.serialize(value)));
    }

    /** Keeps the documents whose field, or id for {@link FieldPath#documentId()}, equals {@code value}. */
    public Query whereEqualTo(FieldPath fieldPath, Object value) {
        Object v = value instanceof DocumentReference ? value : ObjectMapper.serialize(value);
        return withFilter(new Filter(fieldPath.toString(), fieldPath.isDocumentId(), v));
    }

    /** Keeps at most {@code limit} documents. */
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(collectionPath, filters, limit);
    }

    /** Reads the matching documents now; the task is already complete. */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(LocalStore.query(this));
    }

    /**
     * Watches the matching documents: the listener gets the current snapshot, then a new one
     * after every write to a document of this collection, each posted to the main thread.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return LocalStore.watchQuery(this, listener);
    }

    /** The matching documents, in id order, from the documents of the collection given. */
    List<QueryDocumentSnapshot> select(Map<String, Map<String, Object>> docsByPath) {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docsByPath.entrySet()) {
            if (out.size() >= limit) {
                break;
            }
            if (matches(e.getKey(), e.getValue())) {
                out.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    private boolean matches(String path, Map<String, Object> data) {
        for (Filter f : filters) {
            Object actual;
            if (f.documentId) {
                if (f.value instanceof DocumentReference) {
                    if (!((DocumentReference) f.value).getPath().equals(path)) {
                        return false;
                    }
                    continue;
                }
                actual = LocalStore.idOf(path);
            } else {
                actual = ObjectMapper.lookup(data, f.field);
            }
            if (!ObjectMapper.valuesEqual(actual, f.value)) {
                return false;
            }
        }
        return true;
    }

    private Query withFilter(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(collectionPath, Collections.unmodifiableList(more), limit);
    }

    /** One equality filter. */
    static final class Filter {
        final String field;
        final boolean documentId;
        final Object value;

        Filter(String field, boolean documentId, Object value) {
            this.field = field;
            this.documentId = documentId;
            this.value = value;
        }
    }
}
