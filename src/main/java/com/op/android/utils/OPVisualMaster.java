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
    private Intent visualScheme;

    /**
     * Return visual scheme
     *
     * @return Intent with visual data
     */
    public Intent getVisualScheme() {
        // Created lazily, so the setters always have an intent to write to.
        if (visualScheme == null) {
            visualScheme = new Intent();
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
        getVisualScheme().putExtra("even_color", color);
    }

    /**
     * Set odd color for visualisation
     *
     * @param color to be set
     */
    public void setOddColor(int color) {
        getVisualScheme().putExtra("odd_color", color);
    }

}
