/*
 * Hosts a ThemeFragment for one discovery theme. The theme travels as a Parcelable "theme" extra:
 * newIntent builds it from a category entity, copying only the id and title. onReadExtras reads it
 * back, tracks a screen name and sets the title, and createThemeFragment passes it to the
 * fragment. onSaveInstanceState writes the theme under the same key.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.privalio.entity.CategoryEntity;
import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.discovery.ThemeFragment;

public class ThemeActivity extends FragmentHostActivity {

    private ThemeEntity theme;

    public static Intent newIntent(Context context, CategoryEntity entity) {
        // Only categories whose type is exactly "theme" are accepted; any other type, including
        // null, throws IllegalArgumentException.
        if (!"theme".equals(entity.getType())) {
            throw new IllegalArgumentException("the category entity is not a theme");
        }

        final ThemeEntity theme = new ThemeEntity();
        theme.setId(entity.getId());
        theme.setTitle(entity.getTitle());
        return newIntentForTheme(context, theme);
    }

    public static Intent newIntentForTheme(Context context, ThemeEntity theme) {
        return new Intent(context, ThemeActivity.class)
                .putExtra("theme", theme);
    }

    @Override
    protected void onReadExtras(Bundle extras) {
        super.onReadExtras(extras);

        theme = extras.getParcelable("theme");
        if (theme != null) {
            // The tracked screen name embeds the theme id through the format resource.
            trackScreen(getString(R.string.screen_name_theme_feed, theme.getId()));
        }
        setTitleText(theme.getTitle());
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return createThemeFragment(extras);
    }

    protected ThemeFragment createThemeFragment(Bundle extras) {
        // Uses the theme field, so onReadExtras must have set it before the fragment is created.
        return ThemeFragment.newInstance(this, theme);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving plays the slide_in_left/slide_out_right animations; the toolbar home item comes
        // through here too.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra.
        outState.putParcelable("theme", theme);
    }
}
