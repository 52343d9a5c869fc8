// Stand-in for the Google API Java client (used by the Drive backup); not Google's code.
package com.google.api.client.http;

import java.io.IOException;
import java.io.InputStream;

/** The body of an upload: a media type and a stream of bytes. */
public abstract class AbstractInputStreamContent {
    private final String type;

    protected AbstractInputStreamContent(String type) {
        this.type = type;
    }

    /** The media type, e.g. "application/x-sqlite3". */
    public String getType() {
        return type;
    }

    /** The bytes to upload; the uploader reads the stream to its end and closes it. */
    public abstract InputStream getInputStream() throws IOException;
}
