/*
 * Draws one stroked red rectangle between the point where a touch began and the point where it
 * currently is or ended. The touch callbacks only store the two corners, and drawing sorts them so
 * a drag in any direction gives the same box.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.norvavo.android.R;

public class RectToolView extends ToolView {

    /**
     * Package-visible so that subclasses can change its color and stroke style.
     */
    Paint paint = new Paint();

    float startX;
    float startY;

    float endX;
    float endY;


    public RectToolView(Context context) {
        super(context);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.applause_sketch_rect_stroke_width));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRect(canvas, startX, startY, endX, endY);
    }

    public void actionDown(float x, float y) {
        startX = x;
        startY = y;
        endX = x;
        endY = y;
    }

    public void actionMove(float x, float y) {
        endX = x;
        endY = y;
    }

    public void actionUp(float x, float y) {
        endX = x;
        endY = y;
    }

   @Override
    public boolean isEmpty() {
        // The tool is empty until the pointer has moved away from the start point on at least one
        // axis, so a tap with no drag counts as empty.
        return startX - endX == 0 && startY - endY == 0;
    }

    /**
     * Sorting the corners with min and max means a drag from (50,80) to (10,20) draws left 10, top
     * 20, right 50, bottom 80. Subclasses override this method to change the shape.
     */
    void drawRect(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        float x1 = Math.min(startX, stopX);
        float x2 = Math.max(startX, stopX);
        float y1 = Math.min(startY, stopY);
        float y2 = Math.max(startY, stopY);

        canvas.drawRect(x1, y1, x2, y2, paint);
    }


}
