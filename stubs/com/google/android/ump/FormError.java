// Stand-in for Google's User Messaging Platform (consent): no form is shown; not Google's code.
package com.google.android.ump;

/** An error code with its message. The stand-in never fails, so nothing creates one. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
