// Stand-in for Google's User Messaging Platform (consent): no form is shown; not Google's code.
package com.google.android.ump;

/** The parameters of a consent-information update. The stand-in carries nothing in them. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    /** Builds empty {@code ConsentRequestParameters}. */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
