/*
 * Renders a set of views into one full-screen bitmap and writes it to a file as a PNG, returning a
 * Serializable record of that file and the screen size. Views are drawn in array order, so later
 * views paint over earlier ones.
 */
package com.norvavo.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class Screenshot implements Serializable {
	private static final long serialVersionUID = -5715713639640167236L;

	public File file;
	
	/**
	 * Display size in pixels at capture time.
	 */
	int width;
	int height;
	
	/**
	 * Takes screenshot of all views.
	 */
	public static Screenshot take(View[] views, Context context, File screenshotPath) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		Screenshot screenshot = new Screenshot();
		screenshot.width = width;
		screenshot.height = height;
		screenshot.file = screenshotPath;
		try{
			// ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 screen needs about 8.3 MB. If that
			// allocation fails, the OutOfMemoryError is caught below.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);	
		
	
			for(View view : views){
		 		// save() and restore() bracket each view so that one view's translation does not
		 		// carry over to the next.
		 		canvas.save();
		 		// Stays -1 when the layout params are not WindowManager.LayoutParams, so such
		 		// views are drawn at the origin.
		 		int gravity = -1;
		 		try { 
		 			WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)view.getLayoutParams();
					gravity = layoutParams.gravity;
		 		}
		 		catch (ClassCastException e){
		 			
		 		}
		
		 		if( gravity == Gravity.CENTER){
		 			// Centres the view on screen. For example, a 600-pixel-wide view on a
		 			// 1080-pixel screen gives dx = (600-1080)/2 = -240, and the translation of 240
		 			// shifts it right.
		 			int dx = (view.getMeasuredWidth() - width)/2;
		 			int dy = (view.getMeasuredHeight() - height)/2;
		 			canvas.translate(-dx, -dy);
		 		}
		 		else {
		 			canvas.translate(0, 0);
		 		}
		 		view.draw(canvas);
		 		canvas.restore();
			}
			
			FileOutputStream out = new FileOutputStream(screenshot.file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		}catch(IOException e){
			Log.d("Screenshot", "File for screenshot doesn't exist");
		} catch(OutOfMemoryError e){
			Log.d("Screenshot", "Not enough memory to create bitmap");
		}
		return screenshot;		
	}



}
