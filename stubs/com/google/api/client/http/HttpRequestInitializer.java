// Stand-in for the Google API Java client (used by the Drive backup); not Google's code.
package com.google.api.client.http;

/** Something that prepares a client's requests, such as a credential. */
public interface HttpRequestInitializer {
}
