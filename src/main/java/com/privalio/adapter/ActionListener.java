package com.privalio.adapter;

/**
 * A simple action listener class
 */
public interface ActionListener {
    /**
     * Called when the user confirms the action; onCancel when they back out.
     */
    void onAction();
    void onCancel();
}
