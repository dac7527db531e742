/*
 * Callback pair for a choice the user either confirms or cancels.
 */
package com.privalio.callback;

public interface ActionListener {

  void onConfirm();
  void onCancel();
}
