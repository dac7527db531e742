package com.op.android.utils;

import android.content.Intent;

import java.io.Serializable;

/**
 * The class to define different parameter of visualisation
 */
public class OPVisualMaster implements Serializable {

    /**
     * Visual scheme intent
     */
    private transient Intent visualScheme;

    /**
     * Colours kept so the scheme can be rebuilt after deserialization
     */
    private Integer evenColor;
    private Integer oddColor;

    /**
     * Return visual scheme
     *
     * @return Intent with visual data
     */
    public Intent getVisualScheme() {
        // Created lazily, so the setters always have an intent to write to.
        if (visualScheme == null) {
            visualScheme = new Intent();
            if (evenColor != null) {
                visualScheme.putExtra("even_color", evenColor.intValue());
            }
            if (oddColor != null) {
                visualScheme.putExtra("odd_color", oddColor.intValue());
            }
        }
        return visualScheme;
    }

    /**
     * Set even color for visualisation
     *
     * @param color to be set
     */
    public void setEvenColor(int color) {
        // Readers of the scheme must use the same "even_color" and "odd_color" keys.
        evenColor = color;
        getVisualScheme().putExtra("even_color", color);
    }

    /**
     * Set odd color for visualisation
     *
     * @param color to be set
     */
    public void setOddColor(int color) {
        oddColor = color;
        getVisualScheme().putExtra("odd_color", color);
    }

}
