// Stand-in for Google's User Messaging Platform (consent): no form is shown; not Google's code.
package com.google.android.ump;

/** A consent form. The stand-in never has one to show; only its dismissal listener is used. */
public interface ConsentForm {
    /** Told that the form closed (or was not needed); {@code error} is null when all went well. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
