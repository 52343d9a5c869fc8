/*
 * Holds one rune-of-day entry as two ints: its type index and the number that selects its image.
 */
package com.zennetro.odinrunedivination.runeofday;

public class DayRuneModel {

    int runeType;
    int runeImgName;

    public DayRuneModel(int runeType, int runeImgName) {
        this.runeType = runeType;
        this.runeImgName = runeImgName;
    }

    public int getRuneType() {
        return runeType;
    }

    public int getRuneImgName() {
        return runeImgName;
    }
}
