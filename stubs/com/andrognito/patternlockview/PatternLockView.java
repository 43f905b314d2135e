// Stand-in for com.andrognito.patternlockview:patternlockview (not served by the registry), with
// the two members of the fork the app calls: setTheme and setOnPasswordListener.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots. Touching dots one after the other draws a pattern; lifting the finger
 * completes it and tells the listeners.
 */
public class PatternLockView extends View {

    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * 3 + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[] selected = new boolean[9];
    private OnPasswordListenerApp passwordListener;
    private boolean inStealthMode;
    private AppPatternTheme theme;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStrokeWidth(8f);
        pathPaint.setColor(Color.WHITE);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        passwordListener = listener;
    }

    public void setTheme(AppPatternTheme theme) {
        this.theme = theme;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void resetPattern() {
        pattern.clear();
        java.util.Arrays.fill(selected, false);
        invalidate();
        for (PatternLockViewListener l : listeners) l.onCleared();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot whose circle (a third of a cell around its center) holds the point, or null. */
    private Dot hitDot(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) return new Dot(row, column);
            }
        }
        return null;
    }

    private void addIfNew(Dot dot) {
        if (dot == null || selected[dot.getId()]) return;
        selected[dot.getId()] = true;
        pattern.add(dot);
        for (PatternLockViewListener l : listeners) l.onProgress(getPattern());
        if (passwordListener != null) passwordListener.onPasswordInput(pattern.size());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                java.util.Arrays.fill(selected, false);
                for (PatternLockViewListener l : listeners) l.onStarted();
                if (passwordListener != null) passwordListener.onPasswordStart();
                addIfNew(hitDot(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addIfNew(hitDot(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addIfNew(hitDot(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                addIfNew(hitDot(event.getX(), event.getY()));
                if (!pattern.isEmpty()) {
                    List<Dot> done = getPattern();
                    for (PatternLockViewListener l : new ArrayList<>(listeners)) l.onComplete(done);
                    if (passwordListener != null) {
                        passwordListener.onPasswordDetected(PatternLockUtils.patternToString(this, done));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        // A theme gives the line its colour and each dot its normal and active image.
        if (theme != null && theme.backgroundColor != 0) {
            pathPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), theme.backgroundColor));
        }
        if (!inStealthMode) {
            for (int i = 1; i < pattern.size(); i++) {
                Dot a = pattern.get(i - 1);
                Dot b = pattern.get(i);
                canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()),
                        centerX(b.getColumn()), centerY(b.getRow()), pathPaint);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = selected[row * 3 + column] && !inStealthMode;
                int image = theme == null ? 0 : (on ? theme.imgActiveIconIds : theme.imgIconIds)[row * 3 + column];
                if (image != 0) {
                    android.graphics.drawable.Drawable dot = androidx.core.content.ContextCompat.getDrawable(getContext(), image);
                    float r = on ? radius * 1.3f : radius;
                    dot.setBounds((int) (centerX(column) - r), (int) (centerY(row) - r), (int) (centerX(column) + r), (int) (centerY(row) + r));
                    dot.draw(canvas);
                    continue;
                }
                dotPaint.setColor(on ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), on ? radius * 1.3f : radius, dotPaint);
            }
        }
    }
}
