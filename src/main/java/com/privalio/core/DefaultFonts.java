package com.privalio.core;

import com.privalio.ui.Font;

/**
 * The font text gets when a screen names none, the same one DefaultFont fields get by default.
 */
public final class DefaultFonts {
    public static final Font DEFAULT = Font.Regular;

    private DefaultFonts() {
    }
}
