// Stand-in for MPAndroidChart (a small bar chart written for this app); not the library's code.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A series of bars drawn in one colour, named in the legend by its label. */
public class BarDataSet {
    private final List<BarEntry> entries;
    private String label;
    private int color = Color.rgb(140, 234, 255);
    private float barBorderWidth;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Width in dp of the dark outline around each bar; 0 draws none. */
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderWidth(float barBorderWidth) {
        this.barBorderWidth = barBorderWidth;
    }
}
