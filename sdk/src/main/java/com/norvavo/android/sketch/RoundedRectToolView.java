/*
 * Reuses the rectangle tool's touch handling and changes only the drawing, which becomes a blue
 * outline with rounded corners whose radius is read from a dimension resource.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.norvavo.android.R;

public class RoundedRectToolView extends RectToolView {


    float roundRadius = 0f;
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    RectF rectF = new RectF();


    public RoundedRectToolView(Context context) {
        super(context);

        // The pixel size is an int that widens to float, and the same value is used for both
        // corner radii.
        roundRadius = getResources().getDimensionPixelSize(R.dimen.applause_sketch_round_rect_radius);

        // Changes the paint built by the parent constructor, which has already run.
        paint.setColor(Color.BLUE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    void drawRect(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        float x1 = Math.min(startX, stopX);
        float x2 = Math.max(startX, stopX);
        float y1 = Math.min(startY, stopY);
        float y2 = Math.max(startY, stopY);

        rectF.left = x1;
        rectF.top = y1;
        rectF.right = x2;
        rectF.bottom = y2;
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);
    }


}
