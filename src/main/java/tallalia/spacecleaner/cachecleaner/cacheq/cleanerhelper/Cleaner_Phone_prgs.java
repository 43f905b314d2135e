package tallalia.spacecleaner.cachecleaner.cacheq.cleanerhelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc gauge of 0..100 with the percentage in its middle. HomeFragment shows the used share of
 * storage and RAM with it and raises the progress step by step.
 */
public class Cleaner_Phone_prgs extends View {
    public static final int MAX = 100;

    private final Paint arcBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;

    public Cleaner_Phone_prgs(Context context) {
        this(context, null);
    }

    public Cleaner_Phone_prgs(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcBackPaint.setStyle(Paint.Style.STROKE);
        arcBackPaint.setStrokeWidth(10 * density);
        arcBackPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBackPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2 + 1;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        arcBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        // A 270 degree gauge that opens at the bottom.
        canvas.drawArc(arcBounds, 135, 270, false, arcBackPaint);
        canvas.drawArc(arcBounds, 135, 270f * progress / MAX, false, arcPaint);
        float textY = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", arcBounds.centerX(), textY, textPaint);
    }
}
