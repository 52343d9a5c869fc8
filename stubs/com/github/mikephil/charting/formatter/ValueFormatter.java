// Stand-in for MPAndroidChart (a small bar chart written for this app); not the library's code.
package com.github.mikephil.charting.formatter;

/** Turns a value (an axis position or a bar's height) into its label. */
public abstract class ValueFormatter {
    /** Plain number by default; whole numbers without a decimal point. */
    public String getFormattedValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
