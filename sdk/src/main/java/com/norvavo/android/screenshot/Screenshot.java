/*
 * Captures the given window views into one bitmap the size of the default display, drawing them in
 * list order with an offset chosen from each view's window gravity. It then queues a
 * BitmapCompressor on the image executor to write the bitmap to the given file. take returns once
 * the task is queued, so the file may not exist yet. If the bitmap cannot be allocated, the result
 * still carries the path and size, but nothing is written.
 */
package com.norvavo.android.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.bitmap.BitmapCompressor;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Screenshot represents an Android screen capture for use in an Applause report.
 * 
 */
@SuppressWarnings("serial")
public class Screenshot implements Serializable {
	private static final long serialVersionUID = -5715713639640167236L;
    
    public File file;
	
	/**
	 * Display size in pixels at capture time, which is also the bitmap size.
	 */
	int width;
	int height;
	
    public static Screenshot take(List<View> views, Context context, File screenshotPath)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        Screenshot screenshot = new Screenshot();
        screenshot.width = width;
        screenshot.height = height;
        screenshot.file = screenshotPath;

        try
        {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Later views draw over earlier ones, so list order is stacking order. save and
            // restore stop one view's translation from carrying over to the next.
            for (View v : views) {

                canvas.save();
                WindowManager.LayoutParams params = null;
                int g = -1;
                try {
                    // When the layout params are not WindowManager.LayoutParams, the cast failure
                    // is caught and params stays null, so the view draws at the origin.
                    params = (WindowManager.LayoutParams) v.getLayoutParams();
                    g = params.gravity;
                } catch (ClassCastException e) {
                }

                if (params == null) {
                    canvas.translate(0, 0);

                } else if (params.gravity == Gravity.CENTER) {
                    // A centred view is offset by half the size difference. For example, a
                    // 600-pixel-wide view on a 1080-pixel display gives diffX = -240, so the
                    // canvas shifts right by 240.
                    int diffX = (v.getMeasuredWidth() - width) / 2;
                    int diffY = (v.getMeasuredHeight() - height) / 2;

                    // The drawable is stretched over the whole display before the view is drawn on
                    // top of it.
                    Drawable bg = context.getResources().getDrawable(17301673);
                    bg.setBounds(new Rect(0, 0, width, height));
                    bg.draw(canvas);
                    canvas.translate(-diffX, -diffY);

                } else if (params.gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
                    int diffX = (v.getMeasuredWidth() - width) / 2;
                    // The view is placed against the bottom edge and lifted by params.y. A
                    // 400-pixel-tall view on a 1920-pixel display starts at y 1520 when params.y
                    // is 0.
                    int diffY = height - v.getMeasuredHeight();
                    canvas.translate(-diffX, diffY - params.y);

                } else if (params.gravity == 268435507) {
                    // top-left, clipped vertically to the display
                    canvas.translate(params.x, params.y);

                } else {
                    canvas.translate(0, 0);
                }

                v.draw(canvas);
                canvas.restore();
            }

            // Writing the file is left to the executor, so take does not wait for the PNG to be
            // written.
            DaggerInjector.get().getImageExecutor().execute(new BitmapCompressor(bitmap, screenshotPath));

        }
        catch (final OutOfMemoryError e)
        {
            // Allocating a full-screen ARGB_8888 bitmap can exceed the heap. In that case only
            // this message is logged.
            Log.d("Screenshot", "Not enough memory to create bitmap");
        }

        return screenshot;
    }
}
