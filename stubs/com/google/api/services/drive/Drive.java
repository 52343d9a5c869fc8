// Stand-in for the Google Drive REST client: files are kept on this machine; not Google's code.
package com.google.api.services.drive;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Drive that keeps its files in a folder on this machine, one folder per account: the system
 * property {@code drive.stub.dir} if set, else {@code drive-stub} in the app's files folder (from
 * the credential's context), else {@code drive-stub} in java.io.tmpdir. Each file is stored as
 * {@code <id>.bin} (its bytes) and {@code <id>.properties} (its metadata). Requests run at once
 * on the calling thread, like the real client's {@code execute()}.
 */
public class Drive {
    /** The space and parent id of the app's hidden folder. */
    private static final String APP_DATA = "appDataFolder";
    private static final Object LOCK = new Object();
    /** Creation stamps, strictly rising so that the newest file always lists first. */
    private static final AtomicLong LAST_CREATED = new AtomicLong();

    private final java.io.File folder;

    private Drive(java.io.File folder) {
        this.folder = folder;
    }

    /** The requests on files. */
    public Files files() {
        return new Files();
    }

    /** Builds a {@link Drive} for the account of a {@link GoogleAccountCredential}. */
    public static class Builder {
        private final HttpRequestInitializer initializer;

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
            this.initializer = initializer;
        }

        public Drive build() {
            Context context = null;
            String accountName = "default";
            if (initializer instanceof GoogleAccountCredential) {
                GoogleAccountCredential credential = (GoogleAccountCredential) initializer;
                context = credential.getContext();
                Account account = credential.getSelectedAccount();
                if (account != null && account.name != null) accountName = account.name;
            }
            String property = System.getProperty("drive.stub.dir");
            java.io.File root = property != null ? new java.io.File(property)
                    : context != null ? new java.io.File(context.getFilesDir(), "drive-stub")
                    : new java.io.File(System.getProperty("java.io.tmpdir"), "drive-stub");
            return new Drive(new java.io.File(root, accountName.replaceAll("[^A-Za-z0-9@._-]", "_")));
        }
    }

    /** Create, list, get and delete. */
    public class Files {
        /** Uploads a new file with the given metadata and bytes. */
        public Create create(File metadata, AbstractInputStreamContent content) {
            return new Create(metadata, content);
        }

        /** Lists files; see {@link List#setSpaces} and {@link List#setQ}. */
        public List list() {
            return new List();
        }

        /** Reads one file, by id. */
        public Get get(String fileId) {
            return new Get(fileId);
        }

        /** Deletes one file, by id. */
        public Delete delete(String fileId) {
            return new Delete(fileId);
        }
    }

    /** Upload request. */
    public class Create {
        private final File metadata;
        private final AbstractInputStreamContent content;

        Create(File metadata, AbstractInputStreamContent content) {
            this.metadata = metadata;
            this.content = content;
        }

        /** Stores the bytes (closing the content's stream) and returns the new file's metadata. */
        public File execute() throws IOException {
            String id = UUID.randomUUID().toString().replace("-", "");
            File created = new File();
            created.setId(id);
            created.setName(metadata.getName() != null ? metadata.getName() : "Untitled");
            created.setMimeType(metadata.getMimeType() != null ? metadata.getMimeType() : content.getType());
            created.setParents(metadata.getParents() != null ? metadata.getParents() : new ArrayList<>());
            Properties props = new Properties();
            props.setProperty("name", created.getName());
            props.setProperty("mimeType", created.getMimeType());
            props.setProperty("parents", String.join(",", created.getParents()));
            props.setProperty("created", Long.toString(LAST_CREATED.updateAndGet(
                    last -> Math.max(last + 1, System.currentTimeMillis()))));
            synchronized (LOCK) {
                if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
                try (InputStream in = content.getInputStream();
                     OutputStream out = new FileOutputStream(new java.io.File(folder, id + ".bin"))) {
                    copy(in, out);
                }
                try (OutputStream out = new FileOutputStream(new java.io.File(folder, id + ".properties"))) {
                    props.store(out, "stand-in Drive file");
                }
            }
            return created;
        }
    }

    /**
     * List request. The query understands clauses joined by {@code and}: {@code name} or
     * {@code mimeType} with {@code =}, {@code !=} or {@code contains} and a quoted value,
     * {@code 'id' in parents}, and {@code trashed = false}. Files come newest first.
     */
    public class List {
        private String spaces = "drive";
        private String q;

        /** Comma-separated spaces to search: "drive" and/or "appDataFolder". */
        public List setSpaces(String spaces) {
            this.spaces = spaces;
            return this;
        }

        public List setQ(String q) {
            this.q = q;
            return this;
        }

        public FileList execute() throws IOException {
            java.util.List<String> wanted = Arrays.asList(spaces.split("\\s*,\\s*"));
            java.util.List<Clause> clauses = Clause.parse(q);
            java.util.List<Properties> found = new ArrayList<>();
            synchronized (LOCK) {
                java.io.File[] metas = folder.listFiles((dir, n) -> n.endsWith(".properties"));
                for (java.io.File meta : metas == null ? new java.io.File[0] : metas) {
                    Properties props = read(meta);
                    props.setProperty("id", meta.getName().replace(".properties", ""));
                    java.util.List<String> parents = parents(props);
                    if (!wanted.contains(parents.contains(APP_DATA) ? APP_DATA : "drive")) continue;
                    boolean all = true;
                    for (Clause clause : clauses) all &= clause.matches(props, parents);
                    if (all) found.add(props);
                }
            }
            found.sort(Comparator.comparingLong((Properties p) -> Long.parseLong(p.getProperty("created", "0"))).reversed());
            java.util.List<File> files = new ArrayList<>();
            for (Properties props : found) {
                File file = new File();
                file.setId(props.getProperty("id"));
                file.setName(props.getProperty("name"));
                file.setMimeType(props.getProperty("mimeType"));
                file.setParents(parents(props));
                files.add(file);
            }
            FileList list = new FileList();
            list.setFiles(files);
            return list;
        }
    }

    /** Read request. */
    public class Get {
        private final String fileId;

        Get(String fileId) {
            this.fileId = fileId;
        }

        /** Opens the file's bytes; the caller closes the stream. */
        public InputStream executeMediaAsInputStream() throws IOException {
            try {
                return new FileInputStream(new java.io.File(folder, checkedId(fileId) + ".bin"));
            } catch (FileNotFoundException e) {
                throw new IOException("404 File not found: " + fileId, e);
            }
        }
    }

    /** Delete request. */
    public class Delete {
        private final String fileId;

        Delete(String fileId) {
            this.fileId = fileId;
        }

        /** Removes the file; an unknown id fails as on Drive. */
        public Void execute() throws IOException {
            synchronized (LOCK) {
                java.io.File meta = new java.io.File(folder, checkedId(fileId) + ".properties");
                if (!meta.delete()) throw new IOException("404 File not found: " + fileId);
                new java.io.File(folder, fileId + ".bin").delete();
            }
            return null;
        }
    }

    /** One query clause, e.g. {@code name != 'database.db'}. */
    private static final class Clause {
        private static final Pattern FIELD = Pattern.compile("(name|mimeType)\\s*(=|!=|contains)\\s*'((?:[^'\\\\]|\\\\.)*)'");
        private static final Pattern PARENT = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents");
        private static final Pattern TRASHED = Pattern.compile("trashed\\s*=\\s*false");

        private final String field;
        private final String op;
        private final String value;

        private Clause(String field, String op, String value) {
            this.field = field;
            this.op = op;
            this.value = value.replaceAll("\\\\(.)", "$1");
        }

        static java.util.List<Clause> parse(String q) throws IOException {
            java.util.List<Clause> clauses = new ArrayList<>();
            if (q == null || q.trim().isEmpty()) return clauses;
            for (String part : q.trim().split("\\s+and\\s+")) {
                Matcher m;
                if ((m = FIELD.matcher(part)).matches()) clauses.add(new Clause(m.group(1), m.group(2), m.group(3)));
                else if ((m = PARENT.matcher(part)).matches()) clauses.add(new Clause("parents", "in", m.group(1)));
                else if (!TRASHED.matcher(part).matches()) throw new IOException("400 Invalid query: " + part);
            }
            return clauses;
        }

        boolean matches(Properties props, java.util.List<String> parents) {
            if (op.equals("in")) return parents.contains(value);
            String actual = props.getProperty(field, "");
            switch (op) {
                case "=": return actual.equals(value);
                case "!=": return !actual.equals(value);
                default: return actual.contains(value);
            }
        }
    }

    private static java.util.List<String> parents(Properties props) {
        String joined = props.getProperty("parents", "");
        return joined.isEmpty() ? new ArrayList<>() : Arrays.asList(joined.split(","));
    }

    private static Properties read(java.io.File meta) throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(meta)) {
            props.load(in);
        }
        return props;
    }

    /** Refuses ids that could leave the folder. */
    private static String checkedId(String id) throws IOException {
        if (id == null || !id.matches("[A-Za-z0-9]+")) throw new IOException("404 File not found: " + id);
        return id;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
}
