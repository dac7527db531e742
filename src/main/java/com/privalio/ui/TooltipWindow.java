/*
 * Builds a popup tooltip from an inflated layout with a message, an arrow and two buttons, and
 * shows it anchored to a view. create returns a fresh instance. The fluent setters fill in text,
 * listeners and arrow gravity and return the same instance, and show or showAt then places the
 * popup. Both buttons call the same buttonClickListener, while okListener and cancelListener are
 * only stored in fields here.
 */
package com.privalio.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.R;

public class TooltipWindow {
    PopupWindow popupWindow;
    View.OnClickListener okListener, cancelListener;
    private Handler dismissHandler;
    private Context context;
    private View contentView;

    @BindView(R.id.tooltip_nav_up)
    protected ImageView mTooltipNavUp;

    @BindView(R.id.tooltip_text)
    protected TextView mText;

    @BindView(R.id.cancel)
    protected Button mCancelButton;

    @BindView(R.id.ok)
    protected Button mOkButton;

    private View.OnClickListener buttonClickListener = new TooltipClickListener(this);

    private TooltipWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setAnimationStyle(R.style.popupWindowAnimation);
        // Inflated without a parent view, so its size comes from the measure call in showPopup.
        contentView = LayoutInflater.from(context).inflate(R.layout.tooltip_layout, null);
        // Fills the four @BindView fields, which the font and listener calls below depend on.
        ButterKnife.bind(this, contentView);

        FontManager.applyTypeface(Font.Semibold, mCancelButton);
        FontManager.applyTypeface(Font.Semibold, mOkButton);
        FontManager.applyDefaultTypefaceToAll(new TextView[]{mText});

        mCancelButton.setOnClickListener(buttonClickListener);
        mOkButton.setOnClickListener(buttonClickListener);
    }

    public static TooltipWindow create(Context context) {
        return new TooltipWindow(context);
    }

    /**
     * The popup settings are applied again on every show. A negative x or y means unset and is
     * replaced by a position taken from the anchor's on-screen rectangle, so an explicit negative
     * coordinate cannot be requested.
     */
    private TooltipWindow showPopup(@NonNull View anchorView, boolean autoRemove, int x, int y) {
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);

        int[] anchorViewPos = new int[2];
        anchorView.getLocationOnScreen(anchorViewPos);
        final Rect anchorRect = new Rect(anchorViewPos[0], anchorViewPos[1], anchorViewPos[0] + anchorView.getWidth(), anchorViewPos[1] + anchorView.getHeight());
        // Measures the content before showing, so its width is known for centering.
        contentView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int contentViewWidth = contentView.getMeasuredWidth();
        if (x < 0) {
            // Centers the tooltip on the anchor: an anchor centerX of 200 with content 300 wide
            // gives x = 50.
            x = anchorRect.centerX() - (contentViewWidth / 2);
        }

        if (y < 0) {
            // Puts the top at the anchor's vertical middle: top 500 and height 80 give 580 - 40 =
            // 540.
            y = anchorRect.bottom - (anchorRect.height() / 2);
        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

        // The handler is made once and reused; show and showAt both pass false, so neither creates
        // nor uses it.
        if (autoRemove && dismissHandler == null) {
            dismissHandler = new TooltipDismissHandler(this);
        }

        if (autoRemove) {
            // Queues message 100 to arrive 4000 ms later.
            dismissHandler.sendEmptyMessageDelayed(100, 4000);
        }

        return this;
    }

    public TooltipWindow setMessage(@StringRes int message) {
        mText.setText(message);
        return this;
    }

    public TooltipWindow setOkListener(View.OnClickListener listener) {
        mOkButton.setVisibility(View.VISIBLE);
        this.okListener = listener;
        return this;
    }

    public TooltipWindow show(@NonNull View anchorView) {
        return showPopup(anchorView, false, -1, -1);
    }

    public TooltipWindow showAt(@NonNull View anchorView, int x, int y) {
        return showPopup(anchorView, false, x, y);
    }

    public void dismiss() {
        // Does nothing when the popup is already hidden.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public TooltipWindow setOkText(@StringRes int text) {
        mOkButton.setText(text);
        mOkButton.setVisibility(View.VISIBLE);
        return this;
    }

    public TooltipWindow setCancelListener(View.OnClickListener listener) {
        mCancelButton.setVisibility(View.VISIBLE);
        this.cancelListener = listener;
        return this;
    }

    public TooltipWindow setCancelText(@StringRes int text) {
        mCancelButton.setText(text);
        mCancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Assumes the arrow sits in a LinearLayout; the new gravity applies at its next layout.
     */
    public TooltipWindow setNavGravity(int gravity) {
        ((LinearLayout.LayoutParams) mTooltipNavUp.getLayoutParams()).gravity = gravity;
        return this;
    }
}
