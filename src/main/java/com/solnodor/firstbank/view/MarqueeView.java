/*
 * A notice bar that shows one title at a time and flips to the next one every 3 s. startWithList
 * rebuilds one single-line TextView per title, and with two or more titles it sets slide
 * animations and starts the ViewFlipper's timer. A later call first stops flipping and drops the
 * earlier views, so lists do not pile up.
 */
package com.solnodor.firstbank.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Notice bar: shows one title at a time and flips to the next one every 3 s (bottom to top).
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the titles (copied, the caller may reuse its list); more than one title starts flipping.
     */
    public void startWithList(List<String> notices) {
        // Stopping the timer and removing the old views first lets the method be called again with
        // a new list.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        // A null or empty list leaves the bar blank and not flipping.
        if (notices == null || notices.isEmpty()) {
            return;
        }
        for (String notice : notices) {
            addView(createTextView(notice));
        }
        // Each new list starts from its first title.
        setDisplayedChild(0);
        if (notices.size() > 1) {
            setFlipInterval(INTERVAL);
            // The incoming title slides up from one view height below into place, and the outgoing
            // one slides from place to one height above. Each slide lasts 500 ms within the 3000
            // ms interval.
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        } else {
            // A single title does not flip, and animations left over from an earlier longer list
            // are removed.
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        // LayoutParams here resolves to the flipper's FrameLayout.LayoutParams, so each title
        // fills the bar.
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText(text);
        return textView;
    }

    private Animation slide(float fromY, float toY) {
        // The distances are fractions of the view's own height, so 1f means one full height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
