/*
 * Builds one row of the card list by inflating the payment_item layout and then letting bindItem
 * fill in the brand label, the icon, an optional text style and a background whose colors depend
 * on row parity. The constructor stores the colors and the style once. The adapter calls bindItem
 * again whenever it reuses this view for another item, so all per-item state must be set there.
 */
package com.op.android.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.op.android.card.OPCardListItem;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

class CardItemView extends RelativeLayout {
    private OPFontTextView nameView;
    private ImageView iconView;
    /**
     * These row colors come from the caller, and 0 means unset, which falls back to color
     * resources; a fully transparent black therefore cannot be requested.
     */
    private int oddRowColor;
    private int evenRowColor;
    private int pressedColor;
    private OPTextStyle textStyle;
    private Context context;
    private OPCardListItem cardListItem;

    public CardItemView(Context context, OPCardListItem cardListItem,
                        boolean oddRow, int oddRowColor, int evenRowColor, int pressedColor, OPTextStyle textStyle) {
        super(context);

        this.context = context;

        // Layout and view ids are resolved by name at run time, and the inflated views are
        // attached to this layout so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(OPUtils.getResourceId(context, OPUtils.resTypes.LAYOUT, "payment_item"), this);

        nameView = (OPFontTextView) findViewById(OPUtils.getResourceId(context, OPUtils.resTypes.ID, "card_name"));
        iconView = (ImageView) findViewById(OPUtils.getResourceId(context, OPUtils.resTypes.ID, "card_icon"));

        this.oddRowColor = oddRowColor;
        this.evenRowColor = evenRowColor;
        this.pressedColor = pressedColor;
        this.textStyle = textStyle;

        bindItem(cardListItem, oddRow);
    }


    public OPCardListItem getCardListItem(){
        return cardListItem;
    }

    public void bindItem(OPCardListItem cardListItem, boolean oddRow) {

        this.cardListItem = cardListItem;

        if (textStyle != null) {
            nameView.setTextColor(textStyle.getTextColor());
            nameView.setTextSize(textStyle.getTextSize());
            if (textStyle.hasShadow()) {
                nameView.setShadowLayer(1, textStyle.getShadowDx(), textStyle.getShadowDy(), Color.BLACK);
            }

            // The typeface is only changed when bold or italic is requested, so a plain style
            // leaves the view's current typeface in place.
            if (textStyle.isBold() && textStyle.isItalic()) {
                nameView.setTypeface(null, Typeface.BOLD_ITALIC);
            } else if (textStyle.isBold()) {
                nameView.setTypeface(null, Typeface.BOLD);
            } else if (textStyle.isItalic()) {
                nameView.setTypeface(null, Typeface.ITALIC);
            }

            if (!TextUtils.isEmpty(textStyle.getFontFace())) {
                nameView.setFontFace(textStyle.getFontFace());
            }
        }

        nameView.setText(cardListItem.getBrandLabel(context));
        iconView.setImageDrawable(cardListItem.getBrandIcon(context));

        // A StateListDrawable uses the first state set that matches, and the empty set added below
        // matches every state, so the pressed entry must be added first or it would never show.
        StateListDrawable background = new StateListDrawable();

        // When pressedColor is 0, the pressed color is the resource chosen by parity, odd or two.
        // With no custom colors at all, a pressed row therefore looks the same as a resting one.
        if (pressedColor != 0) {
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        } else {
            if (oddRow) {
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable( getResources().getColor(OPUtils.getResourceId(context, OPUtils.resTypes.COLOR, "odd"))));
            } else {
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getResources().getColor(OPUtils.getResourceId(context, OPUtils.resTypes.COLOR, "two"))));
            }
        }

        // Resting color: an odd row uses oddRowColor or else the odd resource, and an even row
        // uses evenRowColor or else the two resource.
        if (oddRow && oddRowColor != 0) {
            background.addState(new int[]{}, new ColorDrawable(oddRowColor));
        } else {
            if (oddRow) {
                background.addState(new int[]{}, new ColorDrawable( getResources().getColor(OPUtils.getResourceId(context, OPUtils.resTypes.COLOR, "odd"))));
            } else if (evenRowColor != 0) {
                background.addState(new int[]{}, new ColorDrawable(evenRowColor));
            } else {
                background.addState(new int[]{}, new ColorDrawable(getResources().getColor(OPUtils.getResourceId(context, OPUtils.resTypes.COLOR, "two"))));
            }
        }

        setBackgroundDrawable(background);
    }
}
