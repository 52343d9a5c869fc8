/*
 * Mutable holder for a position title and a rune image name; being Serializable, it can be put in
 * Bundles and Intent extras.
 */
package com.zennetro.odinrunedivination.flow;

import java.io.Serializable;

public class FlowDescModel implements Serializable {
    private String positionTitle;
    private String runeImageName;

    public FlowDescModel(String positionTitle, String runeImageName) {
        this.positionTitle = positionTitle;
        this.runeImageName = runeImageName;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public String getRuneImageName() {
        return runeImageName;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    public void setRuneImageName(String runeImageName) {
        this.runeImageName = runeImageName;
    }
}
