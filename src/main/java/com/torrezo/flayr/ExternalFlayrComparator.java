/*
 * Orders external flayr entries by ascending score. Example: a score of 3 sorts before 7, and
 * equal scores compare as 0; the activity reference plays no part.
 */
package com.torrezo.flayr;

import com.privalio.entity.ExternalFlayrEntity;

import java.util.Comparator;

class ExternalFlayrComparator implements Comparator<ExternalFlayrEntity> {
    final ChooseZandImageActivity activity;

    ExternalFlayrComparator(ChooseZandImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ExternalFlayrEntity lhs, ExternalFlayrEntity rhs) {
        return lhs.getScore() < rhs.getScore() ? -1 : lhs.getScore() > rhs.getScore() ? 1 : 0;
    }

}
