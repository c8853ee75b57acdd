/*
 * Inflates the overlay editing screen, wires its eraser, pencil and spray buttons, and holds the
 * tool choice and gesture detector that OverlayView reads on every touch. The constructor links
 * OverlayView back to this object, so touches handed to OverlayView reach onSingleTapUp here,
 * which fades the header and toolbar in or out. setBitmaps decodes the screenshot and overlay
 * files off the UI thread and passes them to OverlayView, screenshot first.
 */
package com.norvavo.android.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvavo.android.R;

public class OverlayLayout extends SimpleOnGestureListener implements
		View.OnClickListener {
	public View header;
	public View toolbar;
	public View saveOverlay;
	private View spray;
	private View pen;
	private OverlayView overlayView;
	private View content;
	/**
	 * OverlayView.onTouchEvent reads this on each event to choose between pen strokes and spray;
	 * the pencil and spray buttons keep it matched to their selected state.
	 */
	DrawingTool currentTool = DrawingTool.PEN;
	/**
	 * OverlayView.onTouchEvent feeds it every touch event, which is how taps on the drawing area
	 * reach onSingleTapUp.
	 */
	GestureDetector gestureDetector = new GestureDetector(this);

	public OverlayLayout(Context context) {
		super();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		content = inflater.inflate(R.layout.applause_overlay, null);
		overlayView = (OverlayView) content
				.findViewById(R.id.applause_overlay);
		// Must run before any touch arrives, because OverlayView.onTouchEvent dereferences this
		// reference unconditionally.
		overlayView.setOverlayLayout(this);

		header = content.findViewById(R.id.applause_overlay_header);
		toolbar = content.findViewById(R.id.applause_overlay_toolbar);
		content.findViewById(R.id.applause_overlay_eraser).setOnClickListener(
				this);
		pen = content.findViewById(R.id.applause_overlay_pencil);
		pen.setOnClickListener(this);
		pen.setSelected(true);
		currentTool = DrawingTool.PEN;
		spray = content.findViewById(R.id.applause_overlay_spray);
		spray.setOnClickListener(this);
		saveOverlay = content.findViewById(R.id.applause_overlay_go_report);
	}

	public View getContentView() {
		return content;
	}

	/**
	 * Null until OverlayView.init or setOverlayBitmap creates the overlay.
	 */
	public Bitmap getOverlayBitmap() {
		return overlayView.bitmap;
	}

	public void setBitmaps(final String overlayPath, final String screenshotPath) {
		new AsyncTask<Void, Void, Bitmap[]>() {

			@Override
			protected Bitmap[] doInBackground(Void... params) {
				Bitmap[] result = new Bitmap[2];
				try {
					// If decoding runs out of memory, the warning icon takes that image's place,
					// so the view still gets something to show.
					result[0] = BitmapFactory.decodeFile(screenshotPath);
				} catch (OutOfMemoryError mem) {
					result[0] = BitmapFactory.decodeResource(
							content.getResources(), R.drawable.applause_ic_warn);
				}
				try {
					result[1] = BitmapFactory.decodeFile(overlayPath);
				} catch (OutOfMemoryError mem) {
					result[1] = BitmapFactory.decodeResource(
							content.getResources(), R.drawable.applause_ic_warn);
				}
				return result;
			}

			@Override
			protected void onPostExecute(Bitmap[] result) {
				super.onPostExecute(result);
				// The screenshot is set first because setOverlayBitmap ignores its argument while
				// no screenshot is set; a null screenshot therefore leaves the overlay unset.
				overlayView.setScreenshotBitmap(result[0]);
				overlayView.setOverlayBitmap(result[1]);
				overlayView.invalidate();
			}

		}.execute((Void) null);

	}

	public void clear() {
		overlayView.clear();
	}

	enum DrawingTool {
		PEN, SPRAY
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The eraser wipes the overlay but keeps the current tool.
		if (id == R.id.applause_overlay_eraser) {
			clear();
		} else if (id == R.id.applause_overlay_pencil) {
			pen.setSelected(true);
			spray.setSelected(false);
			currentTool = DrawingTool.PEN;
		} else if (id == R.id.applause_overlay_spray) {
			pen.setSelected(false);
			spray.setSelected(true);
			currentTool = DrawingTool.SPRAY;
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Each tap toggles the header and toolbar together, so both always share one visibility;
		// OverlayView ignores the returned value.
		if (header.getVisibility() == View.GONE) {
			Animation fadein = AnimationUtils.loadAnimation(
					getContentView().getContext(),
					R.anim.applause_edit_screeshot_fadein);
			header.startAnimation(fadein);
			toolbar.startAnimation(fadein);
			header.setVisibility(View.VISIBLE);
			toolbar.setVisibility(View.VISIBLE);
		} else {
			Animation fadeOut = AnimationUtils.loadAnimation(
					getContentView().getContext(),
					R.anim.applause_edit_screeshot_fadeout);
			header.startAnimation(fadeOut);
			toolbar.startAnimation(fadeOut);
			header.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
		return false;
	}
}
