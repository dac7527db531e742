/*
 * A clickable span that forwards taps to the listener of the LinkTextBuilder that made it, passing
 * the TextView and data captured at creation.
 */
package com.privalio.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * LinkSpan
 * <p/>
 * Clickable link
 *
 * @see LinkTextBuilder
 */
class LinkSpan extends ClickableSpan {

    final LinkTextBuilder builder;
    final TextView view;
    final Object data;
    final boolean underline;

    LinkSpan(LinkTextBuilder builder, TextView view, Object data, boolean underline) {
        this.builder = builder;
        this.view = view;
        this.data = data;
        this.underline = underline;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set on the builder after the link was
        // appended still applies.
        if (builder.clickListener != null)
            builder.clickListener.onLinkClick(this.view, data);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(underline);
    }
}
