// Stand-in for Cloud Firestore: an in-memory document store; not Google's code.
package com.google.firebase.firestore;

/**
 * A value to be worked out against the stored one when a write is applied. Only increments
 * exist here: a number is added to the stored number (a missing or non-numeric field counts as
 * absent and takes the increment itself). Long plus long stays a long; any double makes a double.
 */
public final class FieldValue {
    private final Number operand;

    private FieldValue(Number operand) {
        this.operand = operand;
    }

    /** Adds {@code l} to the stored number. */
    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    /** Adds {@code d} to the stored number. */
    public static FieldValue increment(double d) {
        return new FieldValue(d);
    }

    /** The value after applying this increment to {@code current} (the stored value or null). */
    Object applyTo(Object current) {
        if (!(current instanceof Number)) {
            return operand;
        }
        Number old = (Number) current;
        if (old instanceof Double || operand instanceof Double) {
            return old.doubleValue() + operand.doubleValue();
        }
        return old.longValue() + operand.longValue();
    }
}
