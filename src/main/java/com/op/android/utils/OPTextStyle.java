package com.op.android.utils;

import java.io.Serializable;

/**
 * different features for Text element
 */
public class OPTextStyle implements Serializable {

    /**
     * serial version uid
     */
    private static final long serialVersionUID = -1789857093717983947L;

    /**
     * the size of text
     */
    private int textSize;

    /**
     * the color of text
     */
    private int color;

    /**
     * flag indicates if the text is shadowed
     */
    private boolean isShadow;

    /**
     * x value of shadow shift
     */
    private int dx_shadow;

    /**
     * y value of shadow shift
     */
    private int dy_shadow;

    /**
     * flag indicates if the text is written bold
     */
    private boolean isBold;

    /**
     * flag indicates if the text is written italic
     */
    private boolean isItalic;

    /**
     * the text typeface
     */
    private String typeface;

    /**
     * get text size
     *
     * @return size of text
     */
    public int getTextSize() {
        // Returned as stored, with no unit conversion in this class.
        return textSize;
    }

    /**
     * get text color
     *
     * @return color of text
     */
    public int getColor() {
        return color;
    }

    /**
     * check if the text shadowed
     *
     * @return "true" if text is shadowed
     */
    public boolean isShadow() {
        return isShadow;
    }

    /**
     * get x shadow shift
     *
     * @return x shadow shift
     */
    public int getDxShadow() {
        // Returned whatever isShadow() says, so callers check that flag before using the shift.
        return dx_shadow;
    }

    /**
     * get y shadow shift
     *
     * @return y shadow shift
     */
    public int getDyShadow() {
        // Like the x shift, returned whatever isShadow() says.
        return dy_shadow;
    }

    /**
     * check if the text bold
     *
     * @return "true" if text is bold
     */
    public boolean isBold() {
        return isBold;
    }

    /**
     * check if the text italic
     *
     * @return "true" if text is italic
     */
    public boolean isItalic() {
        return isItalic;
    }

    /**
     * get the text typeface
     *
     * @return text typeface
     */
    public String getTypeface() {
        // No default is assigned in this class, so this can return null.
        return typeface;
    }

    /**
     * get text color, as getColor
     *
     * @return color of text
     */
    public int getTextColor() {
        return color;
    }

    /**
     * check if the text shadowed, as isShadow
     *
     * @return "true" if text is shadowed
     */
    public boolean hasShadow() {
        return isShadow;
    }

    /**
     * get x shadow shift, as getDxShadow
     *
     * @return x shadow shift
     */
    public int getShadowDx() {
        return dx_shadow;
    }

    /**
     * get y shadow shift, as getDyShadow
     *
     * @return y shadow shift
     */
    public int getShadowDy() {
        return dy_shadow;
    }

    /**
     * get the name of the font asset (without ".ttf"), as getTypeface
     *
     * @return text typeface
     */
    public String getFontFace() {
        return typeface;
    }

    /**
     * get the name of the font asset (without ".ttf"), as getTypeface
     *
     * @return text typeface
     */
    public String getFontName() {
        return typeface;
    }
}
