/*
 * Maps each typeface option to a font file name ending in .ttf or .otf; getName returns that name
 * and equalsName compares it exactly, giving false for null.
 */
package com.privalio.ui;

public enum Font {
    Lobster("Lobster.ttf"),
    Light("ProximaNova-Light.otf"),
    Regular("ProximaNova-Regular.otf"),
    Semibold("ProximaNova-Semibold.otf"),
    RobotoBold("Roboto-Bold.ttf"),
    RobotoRegular("Roboto-Regular.ttf"),
    SatisfyRegular("Satisfy-Regular.ttf"),
    OswaldBold("Oswald-Bold.ttf"),
    OswaldLight("Oswald-Light.ttf"),
    OswaldRegular("Oswald-Regular.ttf");

    private final String mName;

    Font(String name) {
        mName = name;
    }

    public boolean equalsName(String otherName) {
        // (otherName == null) check is not needed because name.equals(null) returns false
        return (otherName != null) && mName.equals(otherName);
    }

    public String getName() {
        return mName;
    }
}
