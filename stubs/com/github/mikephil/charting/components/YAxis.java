// Stand-in for MPAndroidChart (a small bar chart written for this app); not the library's code.
package com.github.mikephil.charting.components;

/** A vertical axis; the chart draws the left one's labels. */
public class YAxis extends AxisBase {
}
