package com.torrezo.flayr;

import android.view.View;

import com.privalio.adapter.UserHorizontalAdapter;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.UserEntity;
import com.privalio.reponse.UserReactionsResponse;

/**
 * Opinion mode: fills the likes and dislikes sections with the collection members who reacted to
 * the product; a section without users keeps its title hidden.
 */
class SectionLoadCallback implements ResponseListener<UserReactionsResponse> {
    final ProductDetailActivity activity;

    SectionLoadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UserReactionsResponse response, boolean isCached) {
        if (response.isSuccess()) {
            fill((UserHorizontalAdapter) activity.likesFragment.getAdapter(), response.getLiked(), activity.headerHolder.likesTextView);
            fill((UserHorizontalAdapter) activity.dislikesFragment.getAdapter(), response.getDisliked(), activity.headerHolder.dislikesTextView);
        }
    }

    private void fill(UserHorizontalAdapter adapter, UserEntity[] users, View title) {
        adapter.clear();
        if (users != null) {
            adapter.addAll(users);
        }
        title.setVisibility(users != null && users.length > 0 ? View.VISIBLE : View.GONE);
    }
}
