/*
 * Sketch tool that draws one gray outlined oval inside the rectangle spanned by the touch-down
 * point and the current finger position. The touch callbacks only record the corners, and onDraw
 * draws the oval from them.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.norvavo.android.R;

public class OvalToolView extends ToolView {

  Paint paint = new Paint();
  float startX;
  float startY;
  float endX;
  float endY;
  RectF rectF = new RectF();

  public OvalToolView(Context context) {
    super(context);
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setColor(Color.GRAY);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(getResources().getDimension(R.dimen.applause_sketch_rect_stroke_width));
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.drawRect(canvas, this.startX, this.startY, this.endX, this.endY);
  }

  @Override public void actionDown(float x, float y) {
    this.startX = x;
    this.startY = y;
    this.endX = x;
    this.endY = y;
  }

  @Override public void actionMove(float x, float y) {
    this.endX = x;
    this.endY = y;
  }

  @Override public void actionUp(float posX, float posY) {
    this.endX = posX;
    this.endY = posY;
  }

  /**
   * A tap with no movement counts as empty.
   */
  @Override public boolean isEmpty() {
    return (this.startX - this.endX) == 0 && (this.startY - this.endY == 0);
  }

  void drawRect(Canvas canvas, float startX, float startY, float endX, float endY) {
    // min and max put the corners in order, so dragging in any direction gives a valid rect.
    // Example: start (100,50) and end (40,80) give left 40, top 50, right 100 and bottom 80. The
    // RectF is reused so drawing does not allocate.
    final float left = Math.min(startX, endX);
    final float right = Math.max(startX, endX);
    final float top = Math.min(startY, endY);
    final float bottom = Math.max(startY, endY);
    this.rectF.left = left;
    this.rectF.top = top;
    this.rectF.right = right;
    this.rectF.bottom = bottom;
    canvas.drawOval(this.rectF, paint);
  }

}
