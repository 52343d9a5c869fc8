// Stand-in for MPAndroidChart (a small bar chart written for this app); not the library's code.
package com.github.mikephil.charting.components;

/** The chart's description text; the stand-in has no text to draw, only the switch. */
public class Description extends ComponentBase {
}
