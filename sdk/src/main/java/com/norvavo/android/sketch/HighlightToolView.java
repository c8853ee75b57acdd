/*
 * Freehand highlight tool that collects touch movement into one Path, drawn with a soft-edged gray
 * stroke. A move is skipped unless it is at least TOUCH_TOLERANCE from the last accepted point on
 * one axis. Each accepted move adds a quadratic curve that ends at the midpoint between the new
 * and previous points, which smooths the line. clear() empties the path for reuse.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.norvavo.android.R;

/**
 * Implements highlight drawing.
 */

public class HighlightToolView extends ToolView {

  private static final float TOUCH_TOLERANCE = 4;

  protected Paint paint;
  protected Path path;
  private float x, y;


  public HighlightToolView(Context context) {
    super(context);
    this.init();
  }

  private void init() {
    this.setDrawingCacheEnabled(false);
    // Software layering is needed because BlurMaskFilter is not supported under hardware
    // acceleration.
    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    this.path = new Path();
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setColor(Color.GRAY);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);

    int strokeWidth = getResources().getDimensionPixelSize(R.dimen.applause_sketch_highlight_stroke_width);
    this.paint.setStrokeWidth(strokeWidth);
    // The blur radius equals the stroke width, and INNER keeps the blur inside the stroke edges.
    this.paint.setMaskFilter(new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.INNER));
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    if (this.isInEditMode()) {
      return;
    }
    canvas.drawPath(this.path, this.paint);
  }

  @Override
  public void actionDown(float posX, float posY) {
    this.path.moveTo(posX, posY);
    this.x = posX;
    this.y = posY;
  }

  @Override
  public void actionMove(float posX, float posY) {
    float dx = Math.abs(posX - this.x);
    float dy = Math.abs(posY - this.y);
    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
      // Example: with the last point at (0,0), a move to (10,0) adds a curve with control point
      // (0,0) that ends at (5,0). The stretch up to (10,0) is drawn only by the next accepted
      // move.
      this.path.quadTo(this.x, this.y, (posX + this.x) / 2.0f, (posY + this.y) / 2.0f);
      this.x = posX;
      this.y = posY;
    }
  }

  @Override
  public void actionUp(float posX, float posY) {
    // do not draw the last line
  }

  @Override
  public boolean isEmpty() {
    return this.path.isEmpty();
  }

  /**
   * Resets the path and schedules a redraw.
   */
  public void clear() {
    this.path.reset();
    this.postInvalidate();
  }

}
