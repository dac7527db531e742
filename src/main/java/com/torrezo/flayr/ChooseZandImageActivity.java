/*
 * Shows a two-column staggered grid of images for the user to pick from, with taps going to
 * ChooseImageClickListener. On first creation the image list, title and url come from the
 * launching intent; after recreation they come from the saved state, and onSaveInstanceState
 * writes the same three keys back. When a result for request code 2329 arrives with RESULT_OK,
 * this screen closes as well.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.adapter.ImageListAdapter;
import com.privalio.entity.ExternalFlayrEntity;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseZandImageActivity extends BaseActivity{

    private ArrayList<ExternalFlayrEntity> images;

    String title;
    String url;

    @BindView(R.id.gridView)
    RecyclerView mGridView;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_flayr_it_choose_image);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, leaves this screen open; super
        // still receives every result.
        if (requestCode == 2329) {
            if(resultCode == RESULT_OK){
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after the finish done by super, so it replaces that exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_flayr_image);
        ButterKnife.bind(this);

        // After recreation the list was already saved in sorted order, so it is restored without
        // sorting again.
        if(savedInstanceState != null){
            images = savedInstanceState.getParcelableArrayList("images");
            title = savedInstanceState.getString("title");
            url = savedInstanceState.getString("url");
        }
        else {
            // The launching intent must carry an "images" list, which is sorted with
            // ExternalFlayrComparator only on this first creation.
            images = getIntent().getParcelableArrayListExtra("images");
            Collections.sort(images, new ExternalFlayrComparator(this));

            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }

        TextView textView1 = (TextView)findViewById(R.id.textView1);
        FontManager.applyTypeface(Font.Regular, textView1);

        // Two columns laid out vertically, with items of different heights packed into each
        // column.
        mGridView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mGridView.setAdapter(new ImageListAdapter(getApplicationContext(), images, new ChooseImageClickListener(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the same keys that onCreate restores.
        savedInstanceState.putParcelableArrayList("images", images);

        savedInstanceState.putString("title", title);
        savedInstanceState.putString("url", url);

        super.onSaveInstanceState(savedInstanceState);
    }
}
