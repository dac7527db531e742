package com.privalio.ui.toolbar;

/**
 * Told by a ToolbarController when the user pulls the screen down to refresh it.
 */
public interface ToolbarCallbacks {

    void onToolbarReveal();
}
