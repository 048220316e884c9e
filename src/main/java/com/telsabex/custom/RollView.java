package com.telsabex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * One-line notice ticker over its two TextView children (declared in the layout): every few
 * seconds the next line rolls up into view. The text of each line comes from the listener, which
 * fills the TextView about to be shown.
 */
public class RollView extends TextSwitcher {

    /**
     * Time between rolls; each roll animates for 500 ms of it.
     */
    private static final long ROLL_DELAY = 3000;

    private OnPreTextChangeListener listener;

    public interface OnPreTextChangeListener {
        /**
         * Fills tv with the next notice before it rolls into view.
         */
        void SetOnPreTextChangeListener(TextView tv);

        /**
         * Gives each line view once, for the listener to handle its clicks.
         */
        void SetOnClection(View view);
    }

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                // Fills the child not on screen: with child 0 shown that is child 1, and the
                // reverse.
                listener.SetOnPreTextChangeListener((TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0));
                showNext();
            }
            // Reposts even without a listener, so rolling starts as soon as one is set.
            postDelayed(this, ROLL_DELAY);
        }
    };

    public RollView(Context context) {
        this(context, null);
    }

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The new line slides up from one own height below; the old line leaves upward by one own
        // height.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Sets the listener, has it fill the line on show and take the line views' clicks, and
     * (re)starts rolling.
     */
    public void setOnPreTextChangeListener(OnPreTextChangeListener listener) {
        this.listener = listener;
        // Fills the visible line at once so it is not empty until the first roll. Both children
        // must be TextViews.
        listener.SetOnPreTextChangeListener((TextView) getCurrentView());
        for (int i = 0; i < getChildCount(); i++) {
            listener.SetOnClection(getChildAt(i));
        }
        // Removing first keeps repeated calls from stacking several roll cycles.
        removeCallbacks(roll);
        postDelayed(roll, ROLL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the roll, so it is started again when the view returns to a window.
        if (listener != null) {
            removeCallbacks(roll);
            postDelayed(roll, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle off screen so the view does not keep rolling while detached.
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
