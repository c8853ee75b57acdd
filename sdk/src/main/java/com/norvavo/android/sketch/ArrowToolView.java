/*
 * Sketch tool that draws one straight arrow from the touch-down point to the current finger
 * position. The touch callbacks only record the start and end points, and onDraw draws the shaft
 * plus two head strokes around the tip. The head points go into reused arrays and are rotated with
 * a reused Matrix, so drawing a frame allocates nothing.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.norvavo.android.R;

public class ArrowToolView extends ToolView {

  Paint arrowPaint = new Paint();
  float startX;
  float startY;
  float endX;
  float endY;
  int arrowHeadAngle = 45;
  float arrowHeadLength;
  Matrix rotateMat = new Matrix();
  float[] arrowPoints1 = new float[4];
  float[] arrowPoints2 = new float[4];

  public ArrowToolView(Context context) {
    super(context);
    arrowPaint.setAntiAlias(true);
    arrowPaint.setDither(true);
    arrowPaint.setColor(Color.GREEN);
    arrowPaint.setStyle(Paint.Style.STROKE);
    arrowPaint.setStrokeJoin(Paint.Join.ROUND);
    arrowPaint.setStrokeCap(Paint.Cap.ROUND);
    arrowPaint.setStrokeWidth(getResources().getDimension(R.dimen.applause_sketch_arrow_stroke_width));

    arrowHeadLength = getResources().getDimension(R.dimen.applause_sketch_arrow_head_width);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.fillArrow(canvas, this.startX, this.startY, this.endX, this.endY);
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
   * Empty means the finger never moved from where it went down, so a tap leaves no arrow.
   */
  @Override public boolean isEmpty() {
    return (this.startX - this.endX) == 0 && (this.startY - this.endY == 0);
  }

  void fillArrow(final Canvas canavas, float startx, float starty, float tipx, float tipy) {
    // Before rotation, one head stroke runs left from the tip and the other runs down from it, at
    // right angles. Both are rotated around the tip by the shaft angle plus 45 degrees. Example:
    // for a shaft pointing right (angle 0) the rotation is 45 degrees, which turns the left stroke
    // up-left and the down stroke down-left, both behind the tip.
    arrowPoints1[0] = tipx - arrowHeadLength;
    arrowPoints1[1] = tipy;

    arrowPoints1[2] = tipx;
    arrowPoints1[3] = tipy;

    arrowPoints2[0] = tipx;
    arrowPoints2[1] = tipy;

    arrowPoints2[2] = tipx;
    arrowPoints2[3] = tipy + arrowHeadLength;

    this.rotateMat.reset();

    double angleDegrees = Math.toDegrees(Math.atan2(tipy - starty, tipx - startx)) + arrowHeadAngle;

    this.rotateMat.setRotate((float) angleDegrees, tipx, tipy);

    this.rotateMat.mapPoints(arrowPoints1);
    this.rotateMat.mapPoints(arrowPoints2);

    canavas.drawLine(arrowPoints1[0], arrowPoints1[1], arrowPoints1[2], arrowPoints1[3], arrowPaint);
    canavas.drawLine(arrowPoints2[0], arrowPoints2[1], arrowPoints2[2], arrowPoints2[3], arrowPaint);
    canavas.drawLine(startx, starty, tipx, tipy, arrowPaint);
  }
}
