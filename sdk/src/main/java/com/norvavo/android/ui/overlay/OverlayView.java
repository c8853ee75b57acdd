/*
 * Shows a screenshot with a user-drawn overlay on top, scaled to fit the view, and turns touches
 * into pen strokes or spray noise on the overlay bitmap. Touch points are mapped into bitmap space
 * with the inverse of the transform draw applies, so marks land under the finger. Pen strokes
 * build up in path until touch-up and are then committed through bitmapCanvas; spray writes to
 * bitmapCanvas directly. setOverlayLayout must be called before the first touch, and init or
 * setOverlayBitmap before anything is drawn.
 */
package com.norvavo.android.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class OverlayView extends View {

	/**
	 * Last accepted point in bitmap coordinates, shared by pen smoothing and spray interpolation.
	 */
	private float mX, mY;
	private Path path;
	private Paint mPaint;
	/**
	 * Overlay drawing target; package-visible so OverlayLayout can return it.
	 */
	Bitmap bitmap;
	/**
	 * 5x5 tile refilled with random grays for every spray dab.
	 */
	private Bitmap noiseBitmap;
	private Bitmap screenshotBitmap;
	/**
	 * Extent of all touches since clearBounds, in view coordinates rather than bitmap coordinates.
	 */
	Rect touchBounds;
	private Canvas bitmapCanvas;
	private OverlayLayout overlayLayout;
	private Paint paint = new Paint();
	/**
	 * Pen moves shorter than this on both axes, in bitmap pixels, are skipped.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	public void setOverlayLayout(OverlayLayout overlayLayout) {
		this.overlayLayout = overlayLayout;
	}
	
	public OverlayView(Context c) {
		super(c);
		initView(c);
	}

	public OverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context c) {

		noiseBitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
		path = new Path();

		// Declare and set initial values for mPaint
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(0xFFFF0000);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(5);

		touchBounds = new Rect();
		clearBounds();

		setDrawingCacheEnabled(false);
	}

	/**
	 * Alternative to setOverlayBitmap that starts from a blank display-sized overlay.
	 */
	public void init() {
		createEmptyBitmap();
		bitmapCanvas = new Canvas(bitmap);
	}

	public void createEmptyBitmap() {
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels,
				Bitmap.Config.ARGB_8888);
	}

	/**
	 * The copy is mutable so bitmapCanvas can draw on it; a null argument yields a blank
	 * display-sized overlay instead.
	 */
	public void setOverlayBitmap(Bitmap bitmap) {
		if (screenshotBitmap == null) {
			return;
		}
		if (bitmap == null) {
			createEmptyBitmap();
		} else {
			this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		bitmapCanvas = new Canvas(this.bitmap);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.save();
		if (isInEditMode()) {
			return;
		}
		if (bitmap == null) {
			return;
		}

		// Only one axis is fitted: a too-wide bitmap scales to the view width and is centred
		// vertically. With a 1080x1920 view and a 2160x1920 bitmap the scale is 0.5, the drawn
		// height is 960, and the offset is (1920-960)/2 = 480. A bitmap that fits is drawn
		// unscaled at the top-left.
		if (bitmap.getWidth() > getWidth()) {
			canvas.translate(
					0,
					(getHeight() - (float) getWidth() / bitmap.getWidth()
							* bitmap.getHeight()) / 2);
			canvas.scale((float) getWidth() / bitmap.getWidth(),
					(float) getWidth() / bitmap.getWidth());
		} else if (bitmap.getHeight() > getHeight()) {
			canvas.translate(
					(getWidth() - (float) getHeight() / bitmap.getHeight()
							* bitmap.getWidth()) / 2, 0);
			canvas.scale((float) getHeight() / bitmap.getHeight(),
					(float) getHeight() / bitmap.getHeight());
		}

		// Draw the screenshot, the overlay and the current stroke, clipped to
		// the bitmap bounds
		canvas.clipRect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				Region.Op.INTERSECT);
		// The screenshot goes under the overlay, and the unfinished stroke goes on top so it shows
		// before touchUp commits it.
		canvas.drawBitmap(screenshotBitmap, 0, 0, null);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawPath(path, mPaint);

		canvas.restore();
	}

	private void touchStart(float x, float y) {
		path.reset();
		path.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touchMove(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// The previous point serves as the control point and the midpoint as the end. From
			// (0,0) to (10,0) the curve ends at (5,0), which smooths the corners between samples.
			path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void touchUp(float x, float y) {
		// A path holding only its moveTo counts as empty, so a tap that moved under 4 pixels
		// commits nothing.
		if (Math.hypot(mX - x, mY - y) < 4 && path.isEmpty()) {
			return;
		}

		// The stroke ends at the last accepted point, not at the lift-off point.
		path.lineTo(mX, mY);

		// commit the path to our offscreen
		bitmapCanvas.drawPath(path, mPaint);
		// kill this so we don't double draw
		path.reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Requires setOverlayLayout before the first touch arrives.
		overlayLayout.gestureDetector.onTouchEvent(event);

		float x = event.getX();
		float y = event.getY();

		// The bounds grow before the bitmap check, so touches count even when nothing can be
		// drawn.
		touchBounds.left = Math.min(touchBounds.left, (int) x);
		touchBounds.top = Math.min(touchBounds.top, (int) y);
		touchBounds.right = Math.max(touchBounds.right, (int) x);
		touchBounds.bottom = Math.max(touchBounds.bottom, (int) y);

		if (bitmap == null) {
			return true;
		}

		// Map view coordinates back to bitmap coordinates
		Matrix m = new Matrix();
		// preTranslate after preScale means the offset is removed first and the scale applied
		// second. With the 480 offset and 0.5 scale from draw, view point (540,480) maps to
		// (1080,0).
		if (bitmap.getWidth() > getWidth()) {
			m.preScale((float) bitmap.getWidth() / getWidth(),
					(float) bitmap.getWidth() / getWidth());
			m.preTranslate(
					0,
					-(getHeight() - (float) getWidth() / bitmap.getWidth()
							* bitmap.getHeight()) / 2);
		} else if (bitmap.getHeight() > getHeight()) {
			m.preScale((float) bitmap.getHeight() / getHeight(),
					(float) bitmap.getHeight() / getHeight());
			m.preTranslate(
					-(getWidth() - (float) getHeight() / bitmap.getHeight()
							* bitmap.getWidth()) / 2, 0);
		}

		float[] points = new float[] { x, y };
		m.mapPoints(points);

		if (overlayLayout.currentTool == OverlayLayout.DrawingTool.PEN) {
			// ACTION_CANCEL is handled like ACTION_UP, so an interrupted stroke is still
			// committed.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStart(points[0], points[1]);
				// Redraw the screen
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touchMove(points[0], points[1]);
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchUp(points[0], points[1]);
				invalidate();
				break;
			}
		} else {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// The random source is reseeded from the clock on each move event.
				Random r = new Random(System.currentTimeMillis());
				float RADIUS = 30f;
				paint.setAntiAlias(false);
				float d = (float) Math.hypot(mX - points[0], mY - points[1]);
				// Dabs are spaced at most 30 pixels apart from the current point back toward the
				// last one. A 75-pixel move gives n=3, with dabs at 0, 1/3 and 2/3 of the way.
				float n = (float) Math.ceil(Math.max(1, d / RADIUS));
				for (int i = 0; i < n; i++) {
					for (int j = 0; j < 5; j++) {
						for (int k = 0; k < 5; k++) {
							// Gray levels fall in 100..249.
							int gray = r.nextInt(150) + 100;
							noiseBitmap.setPixel(j, k,
									Color.rgb(gray, gray, gray));
						}
					}
					int centerX = (int) (i / n * (mX - points[0]) + points[0]);
					int centerY = (int) (i / n * (mY - points[1]) + points[1]);

					// The tile is stretched over a 60x60 square around each centre; anti-aliasing
					// is off so the noise stays blocky.
					bitmapCanvas
							.drawBitmap(
									noiseBitmap,
									new Rect(0, 0, noiseBitmap.getWidth() - 1,
											noiseBitmap.getHeight() - 1),
									new RectF(centerX - RADIUS, centerY
											- RADIUS, centerX + RADIUS, centerY
											+ RADIUS), paint);

				}
				invalidate();
			}
			// Updated on every spray event, including touch-down, so the first move interpolates
			// from where the finger landed.
			mX = points[0];
			mY = points[1];
		}

		return true;
	}

	/**
	 * The bounds are inverted so the first touch sets all four edges.
	 */
	public void clearBounds() {
		touchBounds.left = Integer.MAX_VALUE;
		touchBounds.top = Integer.MAX_VALUE;
		touchBounds.right = Integer.MIN_VALUE;
		touchBounds.bottom = Integer.MIN_VALUE;
	}

	public void clear() {
		clearBounds();
		// CLEAR mode makes every overlay pixel transparent whatever the color. Nothing is cleared
		// before bitmapCanvas exists.
		if (bitmapCanvas != null) {
			bitmapCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
		}
		path.reset();
		// postInvalidate lets this be called from threads other than the UI thread.
		postInvalidate();
	}

	/**
	 * This must be set before setOverlayBitmap, which does nothing without a screenshot, and draw
	 * uses it without a null check.
	 */
	public void setScreenshotBitmap(Bitmap screenshotBitmap) {
		this.screenshotBitmap = screenshotBitmap;
	}

	public Bitmap getScreenshotBitmap() {
		return screenshotBitmap;
	}

}
