/*
 * Stands in for a GLSurfaceView when the view tree is drawn onto a Canvas. draw forces one render
 * pass, reads the frame back on the GL thread through the GLSurfaceViewWrapper given to
 * setWrapper, and paints it onto the canvas. If no wrapper is set or no pixels come back, a
 * bordered "OpenGL" placeholder is drawn instead. setGlView must be called before drawing, and the
 * drawing thread waits on a latch that the GL thread counts down.
 */
package com.norvavo.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.norvavo.android.instrumentations.GLSurfaceViewWrapper;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Common;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class OpenGLViewWrapper extends View {

    private static final String TAG = OpenGLViewWrapper.class.getSimpleName();

    private GLSurfaceView glView;
    private Paint borderPaint;
    private Paint watermarkPaint;

    GLSurfaceViewWrapper glWrapper;

    public OpenGLViewWrapper(Context context) {
        super(context);

        borderPaint = new Paint();
        // Half-transparent black one-pixel outline for the placeholder.
        borderPaint.setARGB(0x80, 0, 0, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        watermarkPaint = new Paint();
        watermarkPaint.setTextAlign(Paint.Align.CENTER);
        watermarkPaint.setLinearText(true);
        watermarkPaint.setARGB(0x80, 0x40, 0x40, 0x40);
        watermarkPaint.setTypeface(Typeface.MONOSPACE);
        watermarkPaint.setTextSize(24); // For pixel drawing, size is in pixels--not sp/dp
    }

    @Override
    public void draw(Canvas canvas) {
        drawGLView(glView, canvas);
        // Hides the real GL view once its content has been painted here.
        glView.setVisibility(GONE);
    }

    public GLSurfaceView getGlView() {
        return glView;
    }

    public void setGlView(GLSurfaceView glView) {
        this.glView = glView;
    }

    public void setWrapper(GLSurfaceViewWrapper wrapper) {
        this.glWrapper = wrapper;
    }

    private void drawGLView(GLSurfaceView glView, Canvas canvas) {
        int[] pos = new int[2];
        glView.getLocationOnScreen(pos);

        LibLog.v(TAG, "Attempting to overlay actual OpenGL content...");
        boolean glCaptured = overlayGLSurfaceContent(glView, canvas);

        if (!glCaptured) {
            overlayGLWatermark(canvas);
        }
    }

    private void overlayGLWatermark(Canvas canvas) {
        LibLog.w(TAG, "Unable to overlay OpenGL content; using placeholder instead");
        // For a 200x100 view the inset rect is (4,4)-(196,96), and the centred text baseline lands
        // at x=100, y=50.
        Rect textRect = new Rect(0, 0, getWidth(), getHeight());
        textRect.inset(4, 4);
        canvas.drawRect(textRect, borderPaint);
        canvas.drawText("OpenGL", textRect.left + textRect.width() / 2, textRect.top + textRect.height() / 2, watermarkPaint);
    }

    /**
     * Forces a render pass and draws the pixels read back from the GL surface onto the canvas.
     * Returns whether the pixels could be read.
     */
    private boolean overlayGLSurfaceContent(final GLSurfaceView glView, final Canvas canvas) {
        if (glView == null) {
            throw new IllegalArgumentException("GLSurfaceView must not be null");
        }
        if (canvas == null) {
            throw new IllegalArgumentException("Canvas must not be null");
        }
        final GLSurfaceViewWrapper wrapper = glWrapper;
        if (wrapper == null) {
            LibLog.d(TAG, "No GLSurfaceViewWrapper found for this GLSurfaceView");
            return false;
        }

        LibLog.v(TAG, "Waiting for GL rendering pass...");

        // TODO: do this on the current thread if we're already on the GL thread? May need to execute this in try/catch in case not external textures are loaded.
        final int previousRenderMode = glView.getRenderMode();
        // WHEN_DIRTY plus requestRender asks for one fresh frame, and the GL thread restores the
        // previous mode.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.requestRender();

        final CountDownLatch latch = new CountDownLatch(1);
        // The AtomicBoolean carries the result from the GL thread to the waiting thread; it starts
        // as false.
        final AtomicBoolean screenshotTaken = new AtomicBoolean();
        // queueEvent runs this block on the GL thread, so savePixels is called there rather than
        // on the drawing thread.
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                LibLog.d(TAG, "Frame rendered; attempting to read pixels...");
                glView.setRenderMode(previousRenderMode);
                Bitmap pixels = wrapper.savePixels();
                if (pixels != null) {
                    LibLog.v(TAG, "OpenGL pixels read successfully");
                    // The source and destination rects are the same size, so the pixels are copied
                    // unscaled at the canvas origin.
                    canvas.drawBitmap(
                            pixels,
                            new Rect(0, 0, pixels.getWidth(), pixels.getHeight()),
                            new Rect(0, 0, pixels.getWidth(), pixels.getHeight()),
                            null);
                    screenshotTaken.set(true);
                } else {
                    LibLog.i(TAG, "Could not read OpenGL pixels");
                    // This might be an error case where we should log an exception
                    screenshotTaken.set(false);
                }
                // The latch is counted down on both branches, so the waiting thread is released
                // whether or not pixels were read.
                latch.countDown();
            }
        });

        Common.waitOnLatch(latch);

        // The flag is read after the latch wait returns, by which point the GL thread has set it.
        return screenshotTaken.get();
    }
}
