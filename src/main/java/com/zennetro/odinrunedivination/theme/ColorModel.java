/*
 * Defines a theme color preset made of three hex color strings (inner gradient start, inner
 * gradient end and stroke) plus an int tint, and builds the fixed sets of presets.
 * getSupportedColorsArray returns twelve presets keyed by the static name strings,
 * getSupportedColorsList returns fifteen in a fixed order, and getDefaultColor returns one preset.
 * Each of these methods builds new instances on every call, so changing a returned preset through
 * its setters does not affect later calls.
 */
package com.zennetro.odinrunedivination.theme;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorModel {
    // name of static strings represent the color
    static String COLOR_DEFAULT = "COLOR_DEFAULT";
    static String COLOR_RED = "COLOR_RED";
    static String COLOR_PURPLE = "COLOR_PURPLE";
    static String COLOR_BLUE = "COLOR_BLUE";
    static String COLOR_TEAL = "COLOR_TEAL";
    static String COLOR_GREEN = "COLOR_GREEN";
    static String COLOR_BLUEGRAY = "COLOR_BLUEGRAY";
    static String COLOR_LIGHTYELLOW = "COLOR_LIGHTYELLOW";
    static String COLOR_LIGHTBROWN = "COLOR_LIGHTBROWN";
    static String COLOR_LIGHTBLUE = "COLOR_LIGHTBLUE";
    static String COLOR_MILK = "COLOR_MILK";
    static String COLOR_DIRTGREEN = "COLOR_DIRTGREEN";

    /**
     * The three color fields are "#RRGGBB" hex strings in every preset built here; the empty
     * constructor leaves them null until the setters fill them.
     */
    private String innerStartColor;
    private String innerEndColor;
    private String strokeColor;
    /**
     * Holds an android.graphics.Color int in ARGB form, not a hex string. It stays BLACK for every
     * preset in this class, because they all use the three-argument constructor.
     */
    private int tintColor = Color.BLACK;

    // default one
    ColorModel() {

    }
    // constructor
    private ColorModel(String innerStartColor, String innerEndColor, String strokeColor) {
        // Stores the strings exactly as given, with no check on their format, so a bad value only
        // shows up when a caller parses it.
        this.innerStartColor = innerStartColor;
        this.innerEndColor = innerEndColor;
        this.strokeColor = strokeColor;
    }

    /**
     * Same as the three-argument constructor, but it also replaces the BLACK default tint with the
     * given color int.
     */
    private ColorModel(String innerStartColor, String innerEndColor, String strokeColor, int tintColor) {
        this.innerStartColor = innerStartColor;
        this.innerEndColor = innerEndColor;
        this.strokeColor = strokeColor;
        this.tintColor = tintColor;
    }

    public String getInnerEndColor() {
        return innerEndColor;
    }

    public String getInnerStartColor() {
        return innerStartColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    /**
     * The setters are package-private, so only code in the theme package can change a preset's
     * strings after it is built.
     */
    void setInnerEndColor(String innerEndColor) {
        this.innerEndColor = innerEndColor;
    }

    void setInnerStartColor(String innerStartColor) {
        this.innerStartColor = innerStartColor;
    }

    void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Builds a HashMap from the COLOR_* name strings to presets, so a preset can be looked up by
     * name. Because it is a HashMap, iterating it gives no fixed order; use getSupportedColorsList
     * when order matters.
     */
    HashMap<String, ColorModel> getSupportedColorsArray(){
        HashMap<String, ColorModel> colorList = new HashMap<>();

       // The start, end and stroke values in each entry match the entry at the same position in
       // getSupportedColorsList, so a change to a preset must be made in both methods to keep them
       // the same.
       ColorModel colorModel = new ColorModel("#c4c4c4","#b6b6b6","#959595");
       colorList.put(COLOR_DEFAULT,colorModel);

       ColorModel colorModel1 = new ColorModel("#FFCDD2","#E57373","#EF5350");
       colorList.put(COLOR_RED,colorModel1);

       ColorModel colorModel2 = new ColorModel("#CE93D8","#AB47BC","#AB47BC");
       colorList.put(COLOR_PURPLE,colorModel2);

       ColorModel colorModel3 = new ColorModel("#64B5F6","#2196F3","#42A5F5");
       colorList.put(COLOR_BLUE,colorModel3);

       ColorModel colorModel4 = new ColorModel("#80CBC4","#26A69A","#00897B");
       colorList.put(COLOR_TEAL,colorModel4);

       ColorModel colorModel5 = new ColorModel("#81C784","#4CAF50","#43A047");
       colorList.put(COLOR_GREEN,colorModel5);

       ColorModel colorModel6 = new ColorModel("#B0BEC5","#78909C","#455A64");
       colorList.put(COLOR_BLUEGRAY,colorModel6);

       ColorModel colorModel7 = new ColorModel("#efe9cc","#eadea6","#deb881");
       colorList.put(COLOR_LIGHTYELLOW,colorModel7);

       ColorModel colorModel8 = new ColorModel("#f0ece3","#dfd3c3","#c7b198");
       colorList.put(COLOR_LIGHTBROWN,colorModel8);

       ColorModel colorModel9 = new ColorModel("#f1f3f8","#d6e0f0","#8d93ab");
       colorList.put(COLOR_LIGHTBLUE,colorModel9);

       ColorModel colorModel10 = new ColorModel("#f4f4f2","#e8e8e8","#bbbfca");
       colorList.put(COLOR_MILK,colorModel10);

       ColorModel colorModel11 = new ColorModel("#bedbbb","#8db596","#92817a");
       colorList.put(COLOR_DIRTGREEN,colorModel11);

        return colorList;

    }

    /**
     * Returns the presets in a fixed order, with no names attached, so a caller can only tell them
     * apart by their position. For example, index 0 is the "#c4c4c4" entry and index 11 is the
     * "#bedbbb" entry.
     */
    List<ColorModel> getSupportedColorsList() {
        List<ColorModel> colorModels = new ArrayList<>();

        ColorModel colorModel = new ColorModel("#c4c4c4","#b6b6b6","#959595");
        colorModels.add(colorModel);

        ColorModel colorModel1 = new ColorModel("#FFCDD2","#E57373","#EF5350");
        colorModels.add(colorModel1);

        ColorModel colorModel2 = new ColorModel("#CE93D8","#AB47BC","#AB47BC");
        colorModels.add(colorModel2);

        ColorModel colorModel3 = new ColorModel("#64B5F6","#2196F3","#42A5F5");
        colorModels.add(colorModel3);

        ColorModel colorModel4 = new ColorModel("#80CBC4","#26A69A","#00897B");
        colorModels.add(colorModel4);

        ColorModel colorModel5 = new ColorModel("#81C784","#4CAF50","#43A047");
        colorModels.add(colorModel5);

        ColorModel colorModel6 = new ColorModel("#B0BEC5","#78909C","#455A64");
        colorModels.add(colorModel6);

        ColorModel colorModel7 = new ColorModel("#efe9cc","#eadea6","#deb881");
        colorModels.add(colorModel7);

        ColorModel colorModel8 = new ColorModel("#f0ece3","#dfd3c3","#c7b198");
        colorModels.add(colorModel8);

        ColorModel colorModel9 = new ColorModel("#f1f3f8","#d6e0f0","#8d93ab");
        colorModels.add(colorModel9);

        ColorModel colorModel10 = new ColorModel("#f4f4f2","#e8e8e8","#bbbfca");
        colorModels.add(colorModel10);

        ColorModel colorModel11 = new ColorModel("#bedbbb","#8db596","#92817a");
        colorModels.add(colorModel11);

        // Indexes 12 to 14 appear only in this list and have no COLOR_* key, so looking them up in
        // the map is not possible.
        ColorModel colorModel12 = new ColorModel("#f9ecec","#f0d9da","#b7657b");
        colorModels.add(colorModel12);

        ColorModel colorModel13 = new ColorModel("#ffdfdf","#fbc1bc","#315b96");
        colorModels.add(colorModel13);

        ColorModel colorModel14 = new ColorModel("#be9fe1","#c9b6e4","#4a47a3");
        colorModels.add(colorModel14);

        return colorModels;

    }

    /**
     * Builds a new instance with the same three strings as the COLOR_MILK preset and the default
     * BLACK tint.
     */
    ColorModel getDefaultColor(){
        return new ColorModel("#f4f4f2","#e8e8e8","#bbbfca");
    }

}
