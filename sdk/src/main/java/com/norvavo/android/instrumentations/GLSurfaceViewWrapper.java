package com.norvavo.android.instrumentations;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View.MeasureSpec;

import com.norvavo.android.log.LibLog;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * This wrapper is used for GLSurfaceView to obtain 2D GL screenshots.
 * It keeps the GL instance handed over by the GLSurfaceView and reads the surface data
 * through the GL10 interface.
 * 
 * */
public class GLSurfaceViewWrapper implements GLSurfaceView.GLWrapper {
	private final static String TAG = GLSurfaceViewWrapper.class.getSimpleName();
	private GLSurfaceView glSurfaceView;
	/**
	 * Set by wrap() on the GL thread and read by savePixels(), hence atomic. It stays null until
	 * GLSurfaceView calls wrap().
	 */
	private AtomicReference<GL> gl = new AtomicReference<GL>();
	
	private boolean screenshotCacheEnabled = false;
	private int[] pixels = null;
	private Bitmap screenshotCache = null;


	public GLSurfaceView getSurfaceView()
	{
		return glSurfaceView;
	}
	

	public GL getGL()
	{
		return gl.get();
	}


	/**
	 * Allocates a cache for taking a view screenshot.
	 * 
	 * @return true if cache allocation was successful, false in other cases
	 */
	private boolean allocateScreenshotCache() {
		if(glSurfaceView == null) {
			throw new IllegalStateException("GLSurfaceView must be initialized");
		}
		
		try {
			int width = glSurfaceView.getWidth();
			int height = glSurfaceView.getHeight();
			
			// Before layout the view reports 0x0, so the surface frame and then an unspecified
			// measure are tried in turn.
			if (width <= 0 || height <= 0) {
				Rect rect = glSurfaceView.getHolder().getSurfaceFrame();
				if (rect != null) {
					width = rect.width();
					height = rect.height();
				}
			}

	        if (width <= 0 || height <= 0) {
	            glSurfaceView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
	            width = glSurfaceView.getMeasuredWidth();
	            height = glSurfaceView.getMeasuredHeight();
	        }
	        
			if (width > 0 && height > 0) {
				LibLog.d(TAG, "Allocating cache for OpenGL screenshots; width=" + width + " height=" + height);
	            // This makes two copies of the frame. For example, 1080x1920 needs 2,073,600 ints
	            // (about 8 MB) here and as much again in the bitmap.
	            pixels = new int[width * height];
	            screenshotCache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	            return true;
	        }
		} catch (OutOfMemoryError e) {
			LibLog.w(TAG, "Could not allocate memory for screenshot cache");
		}

		return false;
	}
	
	/**
	 * This wrapper MUST be initialized for proper  operation. It is to be created before {@link GLSurfaceView#setGLWrapper(GLWrapper)}
	 * is called for a {@link GLSurfaceView} that is wrapped
	 * @param glSurfaceView GLSurface view to be wrapped
	 */
	public GLSurfaceViewWrapper(GLSurfaceView glSurfaceView) {
		if (glSurfaceView == null) {
			throw new IllegalArgumentException("GLSurfaceView must not be null");
		}
		
		this.glSurfaceView = glSurfaceView;
	}

	/**
	 * Enables or disables screenshot cache. If this cache is enabled, a Bitmap
	 * object is allocated to keep Gl screenshot data in memory. If the allocation
	 * fails, the cache is released and stays disabled.
	 * 
	 * @param enable
	 *            true if Gl screenshot cache should be enabled, false in other cases
	 */
	public void setScreenshotCacheEnabled(boolean enable) {

		// If allocation fails while enabling, the else branch releases any buffers and the cache
		// stays off.
		if (enable != screenshotCacheEnabled) {
			if (enable && allocateScreenshotCache()) {
				screenshotCacheEnabled = true;
			} else {
				// Disabling view screenshot cache
				pixels = null;
				if (screenshotCache != null) {
					screenshotCache.recycle();
				}
				screenshotCache = null;
				screenshotCacheEnabled = false;
			}
		}
	}

	/**
	 * Returns null before wrap() has run, or when memory runs out. glReadPixels reads from the GL
	 * context current on the calling thread. Each call recycles the bitmap returned by the
	 * previous call.
	 */
	public Bitmap savePixels() {
		
		GL10 gl10 = (GL10) gl.get();
		
		if(gl10 == null) {
			return null;
		}
		
		try {
			int w = glSurfaceView.getWidth();
			int h = glSurfaceView.getHeight();
			
			if (pixels == null || w * h != pixels.length) {
				pixels = new int[w * h];
			}

			pixels = captureGLPixels(gl10, w, h);
			pixels = correctCapturedPixels(pixels, w, h);
			
			if(screenshotCache != null) {
				LibLog.v(TAG, "Recycling old OpenGL screneshot cache bitmap");
				screenshotCache.recycle();
			}
			
			screenshotCache = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
						
			return screenshotCache;
		}
		catch(OutOfMemoryError e) {
			Log.w("Applause", "Unable to capture OpenGL screenshot due to lack of memory");
			return  null;
		}
	}


	private int[] captureGLPixels(GL10 gl10, int w, int h) {
		IntBuffer ib = IntBuffer.wrap(pixels);
		ib.position(0);
		// OpenGL's origin is the lower-left corner, so the buffer holds the image bottom row first
		// until it is corrected.
		gl10.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
		return pixels;
	}


	// Flips the image vertically and swaps the red and blue channels of every pixel
	private int[] correctCapturedPixels(int[] pixels, int w, int h) {
		// Pairs row i with row h-1-i. For example, h=5 loops over rows 0..2; the middle row pairs
		// with itself and is converted once.
		for (int i = 0; i < (h + 1) / 2; i++) {
			for (int j = 0; j < w; j++) {
				int pix1 = pixels[i * w + j];
				int pix2 = pixels[(h - 1 - i) * w + j];
				// Keeps alpha and green and swaps bits 16-23 with bits 0-7, so 0xFF112233 becomes
				// 0xFF332211.
				int pb = (pix1 >> 16) & 0xff;
				int pr = (pix1 << 16) & 0x00ff0000;
				pix1 = (pix1 & 0xff00ff00) | pr | pb;
				pb = (pix2 >> 16) & 0xff;
				pr = (pix2 << 16) & 0x00ff0000;
				pix2 = (pix2 & 0xff00ff00) | pr | pb;
				pixels[(h - 1 - i) * w + j] = pix1;
				pixels[i * w + j] = pix2;
			}
		}
		return pixels;
	}


	/**
	 * Returns gl unchanged, so rendering is not intercepted; only the reference is kept.
	 */
	@Override
    public GL wrap(GL gl) {
		this.gl.set(gl);
	    return gl;
    }
}
