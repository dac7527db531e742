/*
 * Turns a tap on a notification row into handling of that item: the clicked position is looked up
 * in the activity's adapter and the item is passed on.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.AdapterView;

class NotificationsItemClickListener implements AdapterView.OnItemClickListener {
  final NotificationsActivity activity;

  NotificationsItemClickListener(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.handleNotification(activity.adapter.getItem(position));
  }
}
