/*
 * Turns a tap on a row of the collection list into an add-to-collection call on the owning dialog.
 */
package com.privalio.fragment.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.privalio.entity.CollectionEntity;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
  final CollectionPickerDialog dialog;

  CollectionItemClickListener(CollectionPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes dialog.collections, which is the same list handed to the list adapter, so
    // rows and entries line up.
    CollectionEntity selectedCollection = dialog.collections.get(position);
    // do the add to the api
    dialog.addToCollection(selectedCollection);
  }
}
