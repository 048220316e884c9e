package com.telsabex.custom.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pad. The finger links dots into a pattern; each dot joins once, and a dot lying
 * halfway between two linked dots joins with them. Dots are grey, linked dots and the path blue,
 * or red in Wrong mode.
 */
public class LockPatternView extends View {

    /**
     * Names of the nine cells, row by row; must match Config.zi, which Config.getPos reads the
     * pattern string back with.
     */
    private static final String[] NAMES = {"皆", "临", "列", "者", "兵", "在", "斗", "阵", "前"};

    private static final int COLOR_DOT = 0xFFCCCCCC;
    private static final int COLOR_CORRECT = 0xFF00B4FF;
    private static final int COLOR_WRONG = 0xFFEE5A4E;

    /**
     * One dot of the pad, at index row * 3 + column; the nine instances are shared, so patterns
     * compare cell by cell.
     */
    public static class Cell {
        /**
         * One instance per cell, so contains and list comparison work by identity.
         */
        private static final Cell[] CELLS = new Cell[9];

        static {
            for (int i = 0; i < 9; i++) {
                CELLS[i] = new Cell(i / 3, i % 3);
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * No range check: row and column must be 0 to 2.
         */
        private static Cell of(int row, int column) {
            return CELLS[row * 3 + column];
        }

        @Override
        public String toString() {
            return NAMES[row * 3 + column];
        }
    }

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * The listener gets this list itself, not a copy; it changes on the next touch and on
     * clearPattern.
     */
    private final List<Cell> pattern = new ArrayList<Cell>();
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /** True between a touch down and up while the finger is drawing. */
    private boolean drawing = false;
    /**
     * Last finger position, the loose end of the path while drawing.
     */
    private float fingerX;
    private float fingerY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The pattern as its cell names in drawing order, e.g. "[皆, 临, 兵, 前]", the form
     * Config.getPos parses.
     */
    public static String patternToString(List<Cell> pattern) {
        return pattern.toString();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Sets how the current pattern is shown; Wrong draws it red. A new drawing resets it to
     * Correct.
     */
    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // A side not fixed by the layout follows the other, so the pad stays square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            h = Math.min(h, w);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            w = Math.min(w, h);
        }
        setMeasuredDimension(w, h);
    }

    /** Side of one of the nine squares the pad is split into. */
    private float cellSize() {
        // Taken from the smaller content side so cells stay square; content of 900 x 1200 gives
        // 300.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        float side = cellSize() * 3;
        // Centres the square grid along the longer side.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        return left + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        float side = cellSize() * 3;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        return top + cellSize() * (row + 0.5f);
    }

    /**
     * The cell whose dot is within a third of a cell of (x, y), or null.
     */
    private Cell hitCell(float x, float y) {
        // A third of a cell: neighbouring centres are a cell apart, so the hit circles never
        // overlap and at most one cell matches.
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    /**
     * Adds the cell under the finger if it is new, with the cell halfway to the last one first.
     */
    private void addCellAt(float x, float y) {
        Cell cell = hitCell(x, y);
        // A cell already in the pattern is skipped, so each dot joins once.
        if (cell == null || pattern.contains(cell)) {
            return;
        }
        // onPatternStart fires on the first cell hit, not on touch down.
        if (pattern.isEmpty()) {
            if (listener != null) {
                listener.onPatternStart();
            }
        } else {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Both differences even means a cell lies exactly halfway, as from (0,0) to (2,2)
            // through (1,1). A step like (0,0) to (1,2) has none.
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                if (!pattern.contains(middle)) {
                    // The middle goes in before the new cell, keeping drawing order.
                    pattern.add(middle);
                }
            }
        }
        pattern.add(cell);
        if (listener != null) {
            listener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            // Returning false leaves the whole gesture to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the old pattern and Wrong mode without calling
                // onPatternCleared.
                pattern.clear();
                displayMode = DisplayMode.Correct;
                drawing = true;
                // Keeps a scrolling parent from taking the moves while drawing.
                getParent().requestDisallowInterceptTouchEvent(true);
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return false;
                }
                // Historical points are checked too, so a fast swipe does not skip cells between
                // frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return false;
                }
                drawing = false;
                // A touch that hit no cell reports no pattern.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(pattern);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    // Cancel discards the pattern and reports onPatternCleared.
                    clearPattern();
                }
                break;
        }
        // Recorded for every action so the loose line follows the finger.
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot radius is a tenth of a cell: with 300 px cells, dots of 30, filled centres of 45 and
        // rings of 90, inside the 100 px hit radius.
        float dot = cellSize() / 10;
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_DOT);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.drawCircle(centerX(column), centerY(row), dot, paint);
            }
        }

        paint.setColor(color);
        paint.setStrokeWidth(dot);
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            float x = centerX(cell.column);
            float y = centerY(cell.row);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, dot * 1.5f, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, dot * 3, paint);
            if (i > 0) {
                Cell previous = pattern.get(i - 1);
                canvas.drawLine(centerX(previous.column), centerY(previous.row), x, y, paint);
            }
        }
        // The loose line to the finger is drawn only while drawing.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, paint);
        }
    }
}
