package com.telsabex.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.telsabex.entity.AdBean;

import java.util.List;

/**
 * Banner carousel: advances to the next banner every few seconds between autoStart and autoStop,
 * wrapping to the first after the last, and keeps a row of dots marking the banner shown.
 */
public class Gallery3D extends Gallery {

    private static final long AUTO_DELAY = 4000;
    private static final int DOT_ON = 0xFF00B4FF;
    private static final int DOT_OFF = 0xFFCCCCCC;

    private LinearLayout dots;
    /**
     * Created on the thread that builds the view, so next runs on that thread's looper, the UI
     * thread for views inflated normally.
     */
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Reposts itself, so the cycle keeps going until autoStop removes it.
            handler.postDelayed(this, AUTO_DELAY);
        }
    };

    public Gallery3D(Context context) {
        super(context);
    }

    public Gallery3D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gallery3D(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills dots with one dot per banner and marks the banner now selected.
     */
    public void init(LinearLayout dots, List<AdBean.Ad.AdBeans> ads) {
        this.dots = dots;
        dots.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2 a dot is 12 px across with 6 px margins on every side.
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < ads.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            dots.addView(dot, lp);
        }
        // With no selection getSelectedItemPosition is -1, so the first dot is marked instead.
        setPo(Math.max(getSelectedItemPosition(), 0));
    }

    /**
     * Marks the dot of the banner at position; positions past the dot count wrap around.
     */
    public void setPo(int position) {
        if (dots == null || dots.getChildCount() == 0) {
            return;
        }
        int current = position % dots.getChildCount();
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((GradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == current ? DOT_ON : DOT_OFF);
        }
    }

    public void autoStart() {
        // Removing first keeps a second autoStart from starting a second chain that would advance
        // twice as fast.
        handler.removeCallbacks(next);
        handler.postDelayed(next, AUTO_DELAY);
    }

    public void autoStop() {
        handler.removeCallbacks(next);
    }

    /**
     * Scrolls to the next banner, or jumps back to the first after the last.
     */
    private void showNext() {
        if (getCount() == 0) {
            return;
        }
        // After the last banner it jumps straight to the first rather than scrolling back through
        // all of them.
        if (getSelectedItemPosition() + 1 >= getCount()) {
            setSelection(0);
        } else {
            // Same step as the right arrow key, without its navigation sound.
            boolean sound = isSoundEffectsEnabled();
            setSoundEffectsEnabled(false);
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            // The caller's sound setting is put back after the step.
            setSoundEffectsEnabled(sound);
        }
    }
}
