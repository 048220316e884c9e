/*
 * A ProgressBar that draws its progress as a whole-number percentage in white text near the end of
 * the filled part. setProgress stores the text and the value that onDraw later uses to place it.
 */
package com.telsabex.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.telsabex.utils.Utils;

public class ProgressBarPer extends ProgressBar {
    String text;
    Paint mPaint;
    int progressLe;
    int progressSize= 50;
    Context context;
    public ProgressBarPer(Context context) {
        super(context);
        this.context = context;
        initText(context);
    }

    public ProgressBarPer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initText(context);
    }

    public ProgressBarPer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initText(context);
    }

    /**
     * super.setProgress schedules the redraw, so the new text and value are ready by the time
     * onDraw runs.
     */
    @Override
    public synchronized void setProgress(int progress) {
            setText(progress);
            super.setProgress(progress);
            progressLe= progress;
    }

    int xSize,ySize;
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        this.mPaint.getTextBounds(this.text, 0, this.text.length(), rect);
        // The size is the 16 dp from initText; the 50 set on the field is replaced in every
        // constructor.
        mPaint.setTextSize(progressSize);
        if(progressLe>=5){
            // The filled end is width * progress / max: width 350 at 50 percent gives
            // 175. At 5 percent or more the text sits 15 dp left of the filled end; below
            // that it sits 5 dp right of it, so it stays inside the view.
            xSize = (int) ((long) getWidth() * progressLe / getMax()) -  Utils.dip2px(context,15);
        }else{
            xSize = (int) ((long) getWidth() * progressLe / getMax()) +Utils.dip2px(context,5);
        }
        // The baseline sits 5 dp above the bottom edge.
        ySize = getHeight() - Utils.dip2px(context,5);
        canvas.drawText(this.text, xSize, ySize, this.mPaint);
    }

    private void initText(Context context) {
        this.mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        this.mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressSize = Utils.dip2px(context,16);
    }

    private void setText() {
        setText(getProgress());
    }

    private void setText(int progress) {
        // Integer division truncates: progress 37 with max 200 gives 3700 / 200 = 18, so the text
        // is 18%.
        int i = (progress * 100) / getMax();
        this.text = String.valueOf(i) + "%";
    }
}
