/*
 * Callback for a tapped image, given its adapter position and its entity.
 */
package com.privalio.adapter;

import com.privalio.entity.ImageEntity;

public interface ImageClickListener {
    void onImageClick(int position, ImageEntity image);
}
