// Stand-in for the Google API Java client (used by the Drive backup); not Google's code.
package com.google.api.client.json.gson;

import com.google.api.client.json.JsonFactory;

/** The Gson-based {@link JsonFactory}; nothing to configure. */
public class GsonFactory extends JsonFactory {
}
