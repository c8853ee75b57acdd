/*
 * Draws a nine-patch style bitmap stretched to any bounds. The constructor strips the one-pixel
 * marker border, reads the opaque black runs on the top row and left column to find the
 * stretchable region, and splits the image into nine source rectangles. setBounds builds nine
 * matching destination rectangles so corners keep their size, edges stretch along one axis and the
 * center stretches along both. draw then copies each source onto its destination, so setBounds
 * must run before draw fills dsts.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class NinePatchDrawable extends Drawable {
	private Bitmap bitmap;
	Paint paint = new Paint();
	Rect[] bounds = new Rect[9];
	Rect[] dsts = new Rect[9];
	private Rect borders;

	public NinePatchDrawable(Bitmap bitmap) {
		// Bitmap filtering is off so stretched pixels are sampled without smoothing.
		paint.setAntiAlias(false);
		paint.setFilterBitmap(false);
		paint.setShader(null);

		// The stored bitmap excludes the marker border, so every border width is in cropped
		// coordinates, which is why each scanned index is shifted by one.
		this.bitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);

		// Find out where the patches are
		borders = new Rect();
		int i;
		for (i = 1; i < bitmap.getWidth() - 1; i++) {
			if (bitmap.getPixel(i, 0) == 0xFF000000) {
				borders.left = i - 1;
				break;
			}
		}
		// Scanning resumes at the first marker pixel, and the first non-marker column sets the
		// fixed right width. For a 10-pixel-wide source with markers at x 3 to 5, left is 2 and
		// right is 8 - 6 + 1 = 3. With no marker, both stay 0.
		for (int j = i; j < bitmap.getWidth() - 1; j++) {
			if (bitmap.getPixel(j, 0) != 0xFF000000) {
				borders.right = this.bitmap.getWidth() - j + 1;
				break;
			}
		}
		for (i = 1; i < bitmap.getHeight() - 1; i++) {
			if (bitmap.getPixel(0, i) == 0xFF000000) {
				borders.top = i - 1;
				break;
			}
		}
		for (int j = i; j < bitmap.getHeight() - 1; j++) {
			if (bitmap.getPixel(0, j) != 0xFF000000) {
				borders.bottom = this.bitmap.getHeight() - j + 1;
				break;
			}
		}

		// Setup the source rectangles
		bounds[0] = new Rect(0, 0, borders.left, borders.top);
		bounds[1] = new Rect(borders.left, 0, this.bitmap.getWidth() - borders.right, borders.top);
		bounds[2] = new Rect(this.bitmap.getWidth() - borders.right, 0, this.bitmap.getWidth(), borders.top);
		bounds[3] = new Rect(0, borders.top, borders.left, this.bitmap.getHeight() - borders.bottom);
		bounds[4] = new Rect(borders.left, borders.top, this.bitmap.getWidth() - borders.right, this.bitmap.getHeight() - borders.bottom);
		bounds[5] = new Rect(this.bitmap.getWidth() - borders.right, borders.top, this.bitmap.getWidth(), this.bitmap.getHeight() - borders.bottom);
		bounds[6] = new Rect(0, this.bitmap.getHeight() - borders.bottom, borders.left, this.bitmap.getHeight());
		bounds[7] = new Rect(borders.left, this.bitmap.getHeight() - borders.bottom, this.bitmap.getWidth() - borders.right, this.bitmap.getHeight());
		bounds[8] = new Rect(this.bitmap.getWidth() - borders.right, this.bitmap.getHeight() - borders.bottom, this.bitmap.getWidth(), this.bitmap.getHeight());

	}

	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;

		dsts[0] = new Rect(0, 0, borders.left, borders.top);
		dsts[1] = new Rect(borders.left, 0, width - borders.right, borders.top);
		dsts[2] = new Rect(width - borders.right, 0,width,borders.top);
		dsts[3] = new Rect(0, borders.top, borders.left, height - borders.bottom);
		dsts[4] = new Rect(borders.left, borders.top, width - borders.right, height - borders.bottom);
		dsts[5] = new Rect(width - borders.right, borders.top, width, height - borders.bottom);
		dsts[6] = new Rect(0, height - borders.bottom, borders.left, height);
		dsts[7] = new Rect(borders.left, height - borders.bottom, width - borders.right, height);
		dsts[8] = new Rect(width - borders.right, height - borders.bottom, width, height);
		// Rectangles are built from the origin, then shifted to the requested top-left corner.
		for (int i = 0; i < 9; i++) {
			dsts[i].offset(left, top);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		for (int i = 0; i < 9; i++) {
			canvas.drawBitmap(bitmap, bounds[i], dsts[i], paint);
		}
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
    public void setAlpha(int alpha) {
    }

	@Override
    public void setColorFilter(ColorFilter cf) {
    }
}
