/*
 * Draws a freehand stroke whose pixels come from a mirrored, tiled bitmap shader instead of a
 * solid color, so the traced area shows the tile pattern. init must be called after the
 * constructor and before any drawing or touch call, because it creates the path and the paint. The
 * touch callbacks extend the shared path, and draw renders that path on each pass.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;

public class PixelateToolView extends ToolView {

    /**
     * Moves smaller than this many pixels on both axes are ignored, which drops finger jitter and
     * avoids tiny curve segments.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Path path;
    private Paint paint;
    /**
     * Last accepted touch point; actionMove uses it as the control point of the next curve
     * segment.
     */
    private float x;
    private float y;

    public PixelateToolView(Context context) {
        super(context);
    }

    /**
     * Returns this so it can be chained after the constructor, as the editor layout does when it
     * picks this tool.
     */
    PixelateToolView init(Bitmap noiseTile) {
        setDrawingCacheEnabled(false);
        // initialize some paint variables
        final int strokeWidth = getResources().getDimensionPixelSize(R.dimen.applause_sketch_blur_stroke_width);

        // MIRROR tiling reflects the tile at each edge, so its repeats meet without visible seams.
        BitmapShader noiseShader = DaggerInjector.get().getBitmapUtils().createBitmapShader(noiseTile, Shader.TileMode.MIRROR);

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(noiseShader);

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // In the layout preview init never runs, so the path and paint do not exist and only the
        // base view is drawn.
        if (isInEditMode()) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    public void actionDown(float x, float y) {
        path.moveTo(x, y);
        this.x = x;
        this.y = y;
    }

    @Override
    public void actionMove(float x, float y) {
        float dx = Math.abs(x - this.x);
        float dy = Math.abs(y - this.y);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous touch point is the control point and the curve ends at the midpoint to
            // the new point. For example, previous (10,10) and new (20,14) give a curve ending at
            // (15,12), which smooths the stroke.
            path.quadTo(this.x, this.y, (x + this.x) / 2, (y + this.y) / 2);
            this.x = x;
            this.y = y;
        }
    }

    public void actionUp(float x, float y) {
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    /**
     * postInvalidate schedules a redraw and may be called from any thread.
     */
    public void clear() {
        path.reset();
        postInvalidate();
    }


}
