// Stand-in for the Google API Java client (used by the Drive backup); not Google's code.
package com.google.api.client.json;

/** Reads and writes a client's JSON. The stand-in client exchanges no JSON. */
public abstract class JsonFactory {
}
