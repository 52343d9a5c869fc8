// Stand-in for the Google API Java client (used by the Drive backup); not Google's code.
package com.google.api.client.http;

import java.io.InputStream;

/** Upload body taken from an open stream. */
public class InputStreamContent extends AbstractInputStreamContent {
    private final InputStream inputStream;

    public InputStreamContent(String type, InputStream inputStream) {
        super(type);
        this.inputStream = inputStream;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }
}
