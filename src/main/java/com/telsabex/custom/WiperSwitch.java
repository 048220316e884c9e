package com.telsabex.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn in code: a rounded track with a round knob, blue and knob on the right when
 * on, grey and knob on the left when off. A tap toggles it and tells the listener.
 */
public class WiperSwitch extends View {

    private static final int COLOR_ON = 0xFF00B4FF;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private boolean checked = false;
    private OnChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public interface OnChangedListener {
        void OnChanged(boolean checkState);
    }

    public WiperSwitch(Context context) {
        this(context, null);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiperSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clickable so a tap reaches performClick.
        setClickable(true);
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the state without telling the listener, so screens can resync it from stored settings.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener is told, so it receives the new state.
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.OnChanged(checked);
        }
        // super still runs any OnClickListener and the click sound.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default 50 x 28 dp; resolveSize keeps an exact size or an AT_MOST limit from the parent.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height makes the track ends semicircles and puts the knob centre r from either
        // end.
        float r = h / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, r, r, paint);
        float cx = checked ? track.right - r : track.left + r;
        paint.setColor(COLOR_KNOB);
        // The knob is 2 dp smaller than the track ends, leaving a rim of track colour: at density
        // 2 with h = 56 px, r = 28 and the knob radius 24.
        canvas.drawCircle(cx, track.centerY(), r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
