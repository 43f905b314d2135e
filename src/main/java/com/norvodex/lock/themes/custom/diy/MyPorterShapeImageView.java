/*
 * An image view that masks its content with a shape drawable taken from the siShape attribute or
 * from setShape(). onSizeChanged passes the parent a size halved until both sides are at most 200
 * px, which keeps the mask buffers small. paintMaskCanvas draws the shape into the mask canvas. A
 * bitmap shape is scaled to fit with its aspect ratio kept and is centred; other drawables, or
 * bitmaps that already match the size, are stretched to fill.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.mask.PorterImageView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyPorterShapeImageView extends PorterImageView {
    public MyPorterShapeImageView(Context context) {
        super(context);
        setup_2(context, null, 0);
    }

    public MyPorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup_2(context, attrs, 0);
    }

    public MyPorterShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup_2(context, attrs, defStyle);
    }

    public Drawable shape;
    public Matrix drawMatrix;
    public Matrix matrix;

    private void setup_2(Context context, AttributeSet attrs, int defStyle) {
        // Order matters here: shapeIndex 7 below picks siShape, the eighth entry.
        int[] attrsArray = new int[]{
                R.attr.siArrowPosition,
                R.attr.siBorderAlpha,
                R.attr.siBorderColor,
                R.attr.siBorderType,
                R.attr.siBorderWidth,
                R.attr.siForeground,
                R.attr.siRadius,
                R.attr.siShape,
                R.attr.siSquare,
                R.attr.siStrokeCap,
                R.attr.siStrokeJoin,
                R.attr.siStrokeMiter,
                R.attr.siTriangleHeight,
        };
        int shapeIndex = 7;


        // A view built from code without attributes keeps a null shape until setShape() is called.
        if (attrs != null) {
            TypedArray ta1 = context.obtainStyledAttributes(attrs, attrsArray, defStyle, 0);
            shape = ta1.getDrawable(shapeIndex);
            ta1.recycle();
        }
        // This one matrix is reused on each mask paint rather than being allocated per draw.
        matrix = new Matrix();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        int oldwT = oldw;
        int oldhT = oldh;

        int w2 = 0, h2 = 0, oldw2 = 0, oldh2 = 0;
        w2 = w;
        h2 = h;
        // halve all sizes until both dimensions fit in 200px to limit memory use
        while (w2 > 200 || h2 > 200) {
            w2 /= 2;
            h2 /= 2;
            oldwT /= 2;
            oldhT /= 2;
        }

        oldw2 = oldwT;
        oldh2 = oldhT;

        // Any exception or OutOfMemoryError from the parent is printed and swallowed, so layout
        // continues.
        try {
            super.onSizeChanged(w2, h2, oldw2, oldh2);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }

    }

    @Override
    public void paintMaskCanvas(Canvas paintCanvas, Paint maskPaint, int width, int height) {
        // With no shape, the mask canvas is left untouched.
        if (shape == null || paintCanvas == null)
            return;

        if (shape instanceof BitmapDrawable) {
            // Reset on each paint so a fit matrix from an earlier size is not reused when the
            // drawable now matches exactly.
            drawMatrix = null;

            final int dwidth = shape.getIntrinsicWidth();
            final int dheight = shape.getIntrinsicHeight();

            if (dwidth > 0 && dheight > 0) {
                boolean fits = dwidth == width && dheight == height;
                if (!fits) {
                    shape.setBounds(0, 0, dwidth, dheight);

                    float scale = 1;

                    float dx = 0, dy = 0;

                    // For example, a 100x100 view with a 200x100 shape gives scale = min(0.5, 1) =
                    // 0.5, dx = 0, and dy = (int)(50*0.5+0.5) = 25, which centres it vertically.
                    scale = Math.min((float) width / (float) dwidth,
                            (float) height / (float) dheight);

                    dx = (int) ((width - dwidth * scale) * 0.5f + 0.5f);
                    dy = (int) ((height - dheight * scale) * 0.5f + 0.5f);

                    matrix.setScale(scale, scale);
                    matrix.postTranslate(dx, dy);
                    drawMatrix = matrix;
                }
            }

            // drawMatrix stays null when the sizes match or the intrinsic size is not positive,
            // and those cases fall through to stretching.
            if (drawMatrix != null) {
                int saveCount = paintCanvas.getSaveCount();
                paintCanvas.save();
                paintCanvas.concat(matrix);
                shape.draw(paintCanvas);
                // This undoes the save and concat, so later drawing on the canvas is not
                // transformed.
                paintCanvas.restoreToCount(saveCount);
                return;
            }
        }

        // Non-bitmap shapes and exactly fitting bitmaps are stretched to the full mask size.
        shape.setBounds(0, 0, width, height);
        shape.draw(paintCanvas);

    }

    /**
     * This only swaps the drawable; the view is not invalidated here.
     */
    public void setShape(int resIdShape) {
        shape = getResources().getDrawable(resIdShape);
    }
}
