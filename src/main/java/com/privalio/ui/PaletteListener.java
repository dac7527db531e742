/*
 * Receives the Palette computed for an image after it has loaded.
 */
package com.privalio.ui;

import android.support.v7.graphics.Palette;

public interface PaletteListener {

    void onPaletteReady(Palette palette);
}
