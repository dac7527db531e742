/*
 * Builds the text of one TextView from plain and clickable segments: into clears the view, append
 * and appendLink add to it in call order, and apply installs the movement method that makes the
 * spans respond to taps. setClickListener may come anywhere in the chain, while setUnderline
 * affects only links appended after it.
 */
package com.privalio.util;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

/**
 * LinkTextBuilder
 * <p/>
 * Utility to create a set of clickable links on a textview
 *
 */
public class LinkTextBuilder {

    private boolean underline = true;

    LinkClickListener clickListener;
    private TextView textView;

    private LinkTextBuilder(@NonNull TextView textView) {
        this.textView = textView;
        this.textView.setText("");
    }

    @NonNull
    private SpannableString buildSpan(CharSequence sequence,
                                      @NonNull TextView textView,
                                      Object data,
                                      boolean underLined) {

        SpannableString spanString = new SpannableString(sequence);

        LinkSpan clickableSpan = new LinkSpan(this, textView, data, underLined);

        // The span covers the whole segment; INCLUSIVE_EXCLUSIVE lets text inserted at its start
        // join the link, but text appended after it stays outside.
        spanString.setSpan(clickableSpan, 0, sequence.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Create builder
     *
     * @param textView
     * @return builder interface
     */
    public static LinkTextBuilder into(@NonNull TextView textView) {
        // Rejects a view with no context before the constructor clears its text.
        if (textView.getContext() == null)
            throw new IllegalArgumentException("You must use a textview with context");
        return new LinkTextBuilder(textView);
    }

    /**
     * Render the linkable elements
     *
     * @param textView
     */
    private static void enableLinks(TextView textView) {
        MovementMethod method = textView.getMovementMethod();

        // Without LinkMovementMethod the view does not route taps to ClickableSpans; it is left
        // alone when already installed or when the view's links are set as not clickable.
        if ((method == null || !(method instanceof LinkMovementMethod))
                && textView.getLinksClickable()) {

            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Set click listener interface
     *
     * @param linkListener
     * @return
     */
    public LinkTextBuilder setClickListener(LinkClickListener linkListener) {
        this.clickListener = linkListener;
        return this;
    }

    public LinkTextBuilder append(String text) {
        textView.append(text);
        return this;
    }

    public LinkTextBuilder appendLink(String text, Object data) {
        if (!TextUtils.isEmpty(text)) {
            // Empty or null text adds nothing; the current underline flag is copied into the span,
            // so later setUnderline calls do not change it.
            SpannableString spannableString = buildSpan(text, textView, data, underline);
            textView.append(spannableString);
        }
        return this;
    }

    public LinkTextBuilder setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    /**
     * Apply changes
     */
    public void apply() {
        enableLinks(textView);
    }
}
