// Stand-in for the Google API Java client (used by the Drive backup); not Google's code.
package com.google.api.client.http;

/** The HTTP layer of a client. The stand-in sends nothing over the network. */
public class HttpTransport {
}
