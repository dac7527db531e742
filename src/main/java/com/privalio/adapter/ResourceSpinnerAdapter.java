/*
 * Backs a spinner whose closed view shows a fixed hint string above the chosen item's text, while
 * the dropdown lists each item's text in the platform dropdown layout. getDropDownView uses
 * getItemText directly, and getView goes through getDisplayText, which subclasses can override to
 * change only the closed view's text.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.ui.FontManager;

/**
 * A {@link ArrayAdapter} using a generic object type for its data values.
 * <p/>
 * Automtically sets the default typeface font to all TextViews, as well as to
 * the hint string. This expects that the view used in spinners has an id
 * attribute of "android.R.id.text1" or it throws an exception.
 *
 */

public class ResourceSpinnerAdapter<T> extends ArrayAdapter<T> {

    /**
     * When true, the item at position 0 is drawn in a gray secondary color in the closed view, so
     * it can serve as a placeholder.
     */
    private boolean hintEnabled = true;
    LayoutInflater inflater;
    private int hintRes;

    @SafeVarargs
    public ResourceSpinnerAdapter(Context context, int hintRes, T... items) {
        // The layout passed to the superclass is not what either view method shows; each inflates
        // its own layout.
        super(context, android.R.layout.simple_spinner_item, items);
        this.inflater = LayoutInflater.from(getContext());
        this.hintRes = hintRes;
    }

    /**
     * Loads a text array resource as CharSequence items, so each item's toString is the resource
     * text.
     */
    public static ResourceSpinnerAdapter<CharSequence> createFromTextArray(Context context, @StringRes int hintString, @ArrayRes int textArrayId) {
        CharSequence[] array = context.getResources().getTextArray(textArrayId);
        return new ResourceSpinnerAdapter<>(context, hintString, array);
    }

    public String getItemText(int position) {
        T object = getItem(position);
        // Items are shown by toString, so a null item throws NullPointerException here.
        return object.toString();
    }

    public void setHintEnabled(boolean enabled) {
        hintEnabled = enabled;
    }

    protected String getDisplayText(int position) {
        return getItemText(position);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(getItemText(position));

        FontManager.applyDefaultTypefaceToAll((TextView) view.findViewById(android.R.id.text1));

        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // R.layout.spinner_item must contain both text1 and text2, or the lookups below return
        // null.
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        // hint
        final TextView textView1 = (TextView) view.findViewById(android.R.id.text1);
        textView1.setText(hintRes);

        // display text
        final int colorId = position == 0 && hintEnabled
                ? android.R.color.secondary_text_light_nodisable
                : android.R.color.black;

        final TextView textView2 = (TextView) view.findViewById(android.R.id.text2);
        textView2.setText(getDisplayText(position));
        textView2.setTextColor(ContextCompat.getColor(getContext(), colorId));

        FontManager.applyDefaultTypefaceToAll(textView2);

        return view;
    }
}
