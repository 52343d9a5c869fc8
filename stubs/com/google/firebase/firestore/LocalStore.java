// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * The documents of this process, keyed by full path ("users/abc/interpretation/xyz"), and the
 * snapshot listeners watching them. Listeners are called on the main thread: each snapshot is
 * taken at the write that caused it and posted to the main looper in write order.
 */
final class LocalStore {
    private static final Object LOCK = new Object();
    private static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    private static final List<Watch> WATCHES = new ArrayList<>();
    private static final Random RANDOM = new SecureRandom();
    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private LocalStore() {
    }

    /** Returns the path if it names a collection (odd segment count) or a document (even) as asked. */
    static String checkPath(String path, boolean collection) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be empty.");
        }
        String[] segments = path.split("/", -1);
        for (String s : segments) {
            if (s.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        boolean isCollection = segments.length % 2 == 1;
        if (isCollection != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference. " + path + " has " + segments.length + " segments.");
        }
        return path;
    }

    /** The last segment of a path. */
    static String idOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A new random 20-character document id. */
    static String autoId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }

    /** The document at a path as it is now. */
    static DocumentSnapshot document(String path) {
        synchronized (LOCK) {
            return new DocumentSnapshot(path, DOCS.get(path));
        }
    }

    /** The documents a query selects now. */
    static QuerySnapshot query(Query query) {
        synchronized (LOCK) {
            return new QuerySnapshot(query.select(childrenOf(query.collectionPath)));
        }
    }

    /**
     * Writes fields into a document: {@code replace} drops the fields not given, {@code mustExist}
     * refuses (returns false) when there is no document. A {@link FieldValue} is applied to the
     * field's old value.
     */
    static boolean write(String path, Map<String, Object> fields, boolean mustExist, boolean replace) {
        synchronized (LOCK) {
            Map<String, Object> old = DOCS.get(path);
            if (mustExist && old == null) {
                return false;
            }
            Map<String, Object> next = new LinkedHashMap<>();
            if (!replace && old != null) {
                next.putAll(old);
            }
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                Object value = e.getValue();
                if (value instanceof FieldValue) {
                    value = ((FieldValue) value).applyTo(old == null ? null : old.get(e.getKey()));
                }
                next.put(e.getKey(), value);
            }
            DOCS.put(path, Collections.unmodifiableMap(next));
            notifyChanged(path);
            return true;
        }
    }

    /** Removes a document, if there is one. */
    static void delete(String path) {
        synchronized (LOCK) {
            if (DOCS.remove(path) != null) {
                notifyChanged(path);
            }
        }
    }

    /** Registers a document listener and posts its first snapshot. */
    static ListenerRegistration watchDocument(String path, EventListener<DocumentSnapshot> listener) {
        return register(new Watch() {
            @Override
            boolean concerns(String docPath) {
                return docPath.equals(path);
            }

            @Override
            Runnable snapshot() {
                DocumentSnapshot s = new DocumentSnapshot(path, DOCS.get(path));
                return () -> listener.onEvent(s, null);
            }
        });
    }

    /** Registers a query listener and posts its first snapshot. */
    static ListenerRegistration watchQuery(Query query, EventListener<QuerySnapshot> listener) {
        return register(new Watch() {
            @Override
            boolean concerns(String docPath) {
                return docPath.length() > query.collectionPath.length()
                        && docPath.startsWith(query.collectionPath + "/")
                        && docPath.indexOf('/', query.collectionPath.length() + 1) < 0;
            }

            @Override
            Runnable snapshot() {
                QuerySnapshot s = new QuerySnapshot(query.select(childrenOf(query.collectionPath)));
                return () -> listener.onEvent(s, null);
            }
        });
    }

    private static ListenerRegistration register(Watch watch) {
        synchronized (LOCK) {
            WATCHES.add(watch);
            watch.post(watch.snapshot());
        }
        return watch;
    }

    /** Documents directly in a collection, in id order (must hold LOCK). */
    private static Map<String, Map<String, Object>> childrenOf(String collectionPath) {
        String prefix = collectionPath + "/";
        // '0' follows '/' in character order, so this range holds every path under the prefix.
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e
                : DOCS.subMap(prefix, true, collectionPath + "0", false).entrySet()) {
            if (e.getKey().indexOf('/', prefix.length()) < 0) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** Posts a fresh snapshot to every listener that watches the changed document (must hold LOCK). */
    private static void notifyChanged(String path) {
        for (Watch w : WATCHES) {
            if (w.concerns(path)) {
                w.post(w.snapshot());
            }
        }
    }

    /** One snapshot listener; removing it drops the snapshots not yet delivered. */
    private abstract static class Watch implements ListenerRegistration {
        private volatile boolean removed;

        /** Whether a write to this document path changes what the listener sees. */
        abstract boolean concerns(String docPath);

        /** Takes the snapshot now (LOCK held) and returns its delivery. */
        abstract Runnable snapshot();

        void post(Runnable delivery) {
            // A new Handler each time: the test host may give each test its own main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed) {
                    delivery.run();
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (LOCK) {
                WATCHES.remove(this);
            }
        }
    }
}
