package com.norvavo.android.instrumentations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.ScreenShotCallback;
import com.norvavo.android.messages.Report;
import com.norvavo.android.ui.util.ApplauseView;
import com.norvavo.android.ui.util.CustomViewWrapper;
import com.norvavo.android.ui.util.OpenGLViewWrapper;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Screenshot;
import com.norvavo.android.util.System;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL;

public class ScreenshotHelper {
    private static final String TAG = ScreenshotHelper.class.getSimpleName();
    // keeps track of existing GL views and wrappers so we can reset the GL wrapper afterwards
    private Map<GLSurfaceView, GLSurfaceViewWrapper> glWrappers =
            new HashMap<GLSurfaceView, GLSurfaceViewWrapper>();
    private Paint borderPaint;
    private Paint watermarkPaint;
    final Context context;
    // managers
    private WindowManager windowManager;
    public static final String SCREENSHOT_FILENAME_PREFIX = "applause_screen_";
    public static final String SCREENSHOT_FILENAME_EXTENSION = ".png";
    // see ApplauseView
    private Map<GLSurfaceView, GLSurfaceViewWrapper> customWrappers =
            new HashMap<GLSurfaceView, GLSurfaceViewWrapper>();
    private Map<GLSurfaceView, GLSurfaceViewWrapper> openGLWrappers =
            new HashMap<GLSurfaceView, GLSurfaceViewWrapper>();
    private Map<GLSurfaceView, Integer> glViewVisibilities = new HashMap<GLSurfaceView, Integer>();

    public ScreenshotHelper(Context context) {
        this.context = context;
        borderPaint = new Paint();
        // The border is black at alpha 128 (about 50%) with a 1 px stroke.
        borderPaint.setARGB(128, 0, 0, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1F);
        watermarkPaint = new Paint();
        watermarkPaint.setTextAlign(Paint.Align.CENTER);
        watermarkPaint.setLinearText(true);
        // The watermark text is grey at alpha 128 in 24 px monospace. CENTER alignment makes the
        // drawText x coordinate the text's midpoint.
        watermarkPaint.setARGB(128, 64, 64, 64);
        watermarkPaint.setTypeface(Typeface.MONOSPACE);
        watermarkPaint.setTextSize(24);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Works through the view hierarchy rooted at the given view
     * and installs a GL wrapper on each GLSurfaceView encountered.
     * Requests a layout pass for each of them.
     *
     * @param root the root of the view set
     * @return whether any GLSurfaceView was found
     */
    private boolean prepareGLWrappers(View root) {
        glWrappers.clear();
        List<View> views = System.findViewsByClass(root, GLSurfaceView.class);
        for (View view : views) {
            final GLSurfaceView glSurfaceView = (GLSurfaceView) view;
            prepareGLSurfaceViewWrapper(glSurfaceView);
        }
        return (!views.isEmpty());
    }

    /**
     * Works through the view hierarchy rooted at the given view
     * and replaces {@code ApplauseView} elements with
     * {@code CustomViewWrapper} elements
     *
     * @param root the root of the view set
     */
    private void prepareCustomWrappers(View root) {
        customWrappers.clear();
        List<View> views = System.findViewsByClass(root, ApplauseView.class);
        for (View view : views) {
            prepareApplauseViewWrapper((ApplauseView) view);
        }
    }

    /**
     * Replaces {@code ApplauseView} with {@code CustomViewWrapper}
     *
     * @param view
     */
    private void prepareApplauseViewWrapper(ApplauseView view) {
        // Precondition: the view has a ViewGroup parent. The wrapper takes the same bounds and
        // child index, so sibling order is kept.
        View v = (View) view;
        CustomViewWrapper customViewWrapper = new CustomViewWrapper(v.getContext());
        customViewWrapper.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        ViewGroup parent = (ViewGroup) v.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(v)) {
                parent.removeView(v);
                customViewWrapper.setView(view);
                parent.addView(customViewWrapper, i);
                break;
            }
        }
    }

    /**
     * Works through the view hierarchy rooted at the given view
     * and places an {@code OpenGLViewWrapper} in front of each
     * {@code GLSurfaceView} element
     *
     * @param root the root of the view set
     * @return whether any GLSurfaceView was found
     */
    private boolean prepareOpenGLViewWrappers(View root) {
        openGLWrappers.clear();
        glViewVisibilities.clear();
        List<View> views = System.findViewsByClass(root, GLSurfaceView.class);
        for (View view : views) {
            prepareOpenGLViewWrapper((GLSurfaceView) view);
        }
        return (!views.isEmpty());
    }

    /**
     * Adds an {@code OpenGLViewWrapper} for the {@code GLSurfaceView} at its position
     *
     * @param view
     */
    private void prepareOpenGLViewWrapper(GLSurfaceView view) {
        View v = view;
        glViewVisibilities.put(view, view.getVisibility());
        OpenGLViewWrapper glViewWrapper = new OpenGLViewWrapper(v.getContext());
        glViewWrapper.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        ViewGroup parent = (ViewGroup) v.getParent();
        // The GLSurfaceView stays in the parent. Inserting the wrapper at index i moves the GL
        // view to i + 1.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(v)) {
                glViewWrapper.setGlView(view);
                glViewWrapper.setWrapper(glWrappers.get(view));
                parent.addView(glViewWrapper, i);
                break;
            }
        }
    }

    /**
     * Hooks up a GL wrapper with the given GLSurfaceView.
     * <p>
     * A layout pass for the GLSurfaceView will be requested
     * if none is pending yet.
     *
     * @param glSurfaceView the GLSurfaceView to wrap
     */
    private void prepareGLSurfaceViewWrapper(GLSurfaceView glSurfaceView) {
        LibLog.v(TAG, "Layout pass -- preparing cache for OpenGL screenshots (GLSurfaceView id=" +
        glSurfaceView.getId() + ")");
        GLSurfaceViewWrapper glWrapper = new GLSurfaceViewWrapper(glSurfaceView);
        glSurfaceView.setGLWrapper(glWrapper);
        glWrappers.put(glSurfaceView, glWrapper);
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones. If "gl" is missing, the wrapper stays registered but has no GL to
            // wrap.
            Field mEglContextField = glSurfaceView.getClass().getDeclaredField("gl");
            mEglContextField.setAccessible(true);
            GL gl = (GL) mEglContextField.get(glSurfaceView);
            glWrapper.wrap(gl);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // A layout pass is requested only if none is pending.
        if (!glSurfaceView.isLayoutRequested()) {
            glSurfaceView.requestLayout();
        }
        LibLog.v(TAG, "Waiting for layout pass to prepare cache for OpenGL screenshots...");
    }

    /**
     * Detaches every wrapper installed by prepareGLWrappers, so later frames render without it.
     */
    public void removeGLWrappers() {
        for (GLSurfaceView glSurfaceView : glWrappers.keySet()) {
            glSurfaceView.setGLWrapper(null);
        }
        glWrappers.clear();
    }

    /**
     * Returns null instead of throwing when the file cannot be opened or written. For PNG the
     * quality value 100 has no effect, because PNG is lossless.
     */
    private File saveBitmap(final Bitmap bmp, final File targetFile) {
        if (bmp == null) {
            throw new IllegalArgumentException("Bitmap must not be null");
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(targetFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return targetFile;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Captures the last root view of the window list. If no root views are found it returns
     * without adding a report item or calling the callback.
     */
    public void takeScreenshot(final ScreenShotCallback callback) {

        final View[] mViews = extractViewsFromWindow();

        if (mViews == null || mViews.length == 0) {
            return;
        }
        // Only this last root is wrapped and unwrapped, although Screenshot.take receives every
        // root.
        View mView = mViews[mViews.length - 1];

        final String screenFilename = Files.getRandomName(SCREENSHOT_FILENAME_PREFIX, SCREENSHOT_FILENAME_EXTENSION);

        final File screenshotPath = new File(context.getFilesDir(), screenFilename);

        final Report report = AppInjector.getInstance(Report.class);

        final Report.ReportItem item = new Report.ReportItem();

        item.screenshotPath = screenshotPath.getAbsolutePath();

        // The report item is added before any pixels are written, so its path can point to a file
        // that does not exist yet.
        report.reportItems.add(item);

        //
        // STEP - 1 please look over prepareOpenGLViewWrappers
        //

        boolean hasGlWrappers = prepareGLWrappers(mView);

        prepareCustomWrappers(mView);
        // place OpenGLViewWrappers in front of GLSurfaceViews so that we can capture image backing OpenGL
        boolean hasOpenGlWrappers = prepareOpenGLViewWrappers(mView);

        // Both flags come from searching for GLSurfaceView under the same root, so they are equal.
        // Without GL views the capture runs on a background thread.
        if (!hasGlWrappers && !hasOpenGlWrappers) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    Screenshot.take(mViews, context, screenshotPath);
                    context.sendBroadcast(new Intent());

                    report.broadcast(screenshotPath.getAbsolutePath());
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Unwrapping happens here on the main thread, and only after the background
                    // capture has finished.
                    super.onPostExecute(result);

                    removeOpenGLWrappers(mView);
                    removeCustomWrappers(mView);
                    removeGLWrappers();
                    callback.screenShotTaken(screenshotPath.getAbsolutePath());
                }
            }.execute();
        } else {
            Screenshot.take(mViews, context, screenshotPath);
            //
            // STEP - 2 please look over removeOpenGLWrappers
            //
            removeOpenGLWrappers(mView);
            removeCustomWrappers(mView);
            removeGLWrappers();
            // In the background branch the callback runs in onPostExecute, after the file is
            // written.
            callback.screenShotTaken(screenshotPath.getAbsolutePath());
        }
    }

    /**
     * Replaces {@code CustomViewWrapper} with {@code ApplauseView}
     *
     */
    private void removeCustomWrappers(View root) {
        customWrappers.clear();
        List<View> views = System.findViewsByClass(root, CustomViewWrapper.class);
        for (View view : views) {
            removeApplauseViewWrapper((CustomViewWrapper) view);
        }
    }

    /**
     * Replaces {@code CustomViewWrapper} with {@code ApplauseView}
     *
     * @param wrapper
     */
    private void removeApplauseViewWrapper(CustomViewWrapper wrapper) {
        View v = wrapper;
        ViewGroup parent = (ViewGroup) v.getParent();
        // Puts the wrapped ApplauseView back at the wrapper's index, which restores the original
        // child order.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(v)) {
                parent.removeView(v);
                parent.addView((View) wrapper.getView(), i);
                break;
            }
        }
    }

    /**
     * Removes every {@code OpenGLViewWrapper} in the view hierarchy
     *
     * @param root
     */
    private void removeOpenGLWrappers(View root) {
        openGLWrappers.clear();
        List<View> views = System.findViewsByClass(root, OpenGLViewWrapper.class);
        for (View view : views) {
            removeOpenGLViewWrapper((OpenGLViewWrapper) view);
        }
        glViewVisibilities.clear();
    }

    /**
     * Removes wrapper, and restores the GLSurfaceView's visibility
     *
     * @param wrapper
     */
    private void removeOpenGLViewWrapper(OpenGLViewWrapper wrapper) {
        View v = wrapper;
        ViewGroup parent = (ViewGroup) v.getParent();
        // The GL view gets back the visibility it had before wrapping.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(v)) {
                parent.removeView(v);
                Integer visibility = glViewVisibilities.get(wrapper.getGlView());
                wrapper.getGlView().setVisibility(visibility != null ? visibility : View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Recursively searches for visible GLSurfaceView elements in this view hierarchy
     * and attempts to overlay their actual GL content.
     * <p>
     * GLSurfaceView instances have their own surfaces which are separate from
     * the Activity window surface, so calling {@link android.view.View#draw(Canvas)}
     * does <b>not</b> draw the GL content. It is read instead through the GL wrapper
     * installed in each GLSurfaceView.
     *
     * @param root
     * @param canvas
     */
    private void drawGLViews(View root, Canvas canvas) {
        if (root == null) {
            throw new IllegalArgumentException("Root view must not be null");
        }
        if (canvas == null) {
            throw new IllegalArgumentException("Canvas must not be null");
        }
        List<View> views = System.findViewsByClass(root, GLSurfaceView.class);
        LibLog.d(TAG, "Found " + views.size() + " GLSurfaceView(s)");
        for (View view : views) {
            // Hidden GL views get neither content nor a watermark.
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            final GLSurfaceView glView = (GLSurfaceView) view;
            drawGLView(glView, canvas);
        }
    }

    /**
     * Overlays OpenGL content onto the Canvas region covered by the view.
     * <p>
     * If no OpenGL content is available, a watermark is drawn instead.
     *
     * @param glView the GLSurfaceView whose content will be captured
     * @param canvas the Canvas to which the content will be drawn
     */
    private void drawGLView(GLSurfaceView glView, Canvas canvas) {
        final int[] pos = new int[2];
        // The rect is in screen coordinates, so the canvas must be too. For example, a location of
        // (0, 63) and a size of 1080x600 give Rect(0, 63, 1080, 663).
        glView.getLocationOnScreen(pos);
        int left = pos[0];
        int top = pos[1];
        final Rect glViewRect = new Rect(left, top, left + glView.getWidth(), top + glView.getHeight());
        LibLog.v(TAG, "Attempting to overlay actual OpenGL content...");
        boolean glCaptured = overlayGLSurfaceContent(glView, glViewRect, canvas);
        if (!glCaptured) {
            overlayGLWatermark(canvas, glViewRect);
        }
    }

    /**
     * Draws a watermark on the given Canvas within the given region.
     *
     * @param canvas    the Canvas to which the watermark will be drawn
     * @param glViewRect the region of the Canvas to use for the watermark
     */
    private void overlayGLWatermark(Canvas canvas, Rect glViewRect) {
        LibLog.w(TAG, "Unable to overlay OpenGL content; using placeholder instead");
        // draw placeholder
        final Rect textRect = new Rect(glViewRect);
        // With glViewRect (0, 63, 1080, 663) the border is (4, 67, 1076, 659). The text is
        // centered at x = 540, and its baseline sits at y = 363.
        textRect.inset(4, 4);
        canvas.drawRect(textRect, borderPaint);
        canvas.drawText("OpenGL", textRect.left + (textRect.width() / 2), textRect.top + (textRect.height() / 2), watermarkPaint);
    }

    /**
     * Draws the GLSurfaceView content read by its GL wrapper
     * on the given Canvas within the given region.
     *
     * @param glView     the GLSurfaceView whose content will be drawn
     * @param glViewRect the region of the Canvas to use for the content
     * @param canvas     the Canvas to which the content will be drawn
     * @return whether the content was drawn
     */
    private boolean overlayGLSurfaceContent(GLSurfaceView glView, Rect glViewRect, final Canvas canvas) {
        if (glView == null) {
            throw new IllegalArgumentException("GLSurfaceView must not be null");
        }
        if (glViewRect == null) {
            throw new IllegalArgumentException("Rect must not be null");
        }
        if (canvas == null) {
            throw new IllegalArgumentException("Canvas must not be null");
        }
        final GLSurfaceViewWrapper wrapper = glWrappers.get(glView);
        if (wrapper == null) {
            LibLog.d(TAG, "No GLSurfaceViewWrapper found for this GLSurfaceView");
            return false;
        }
        LibLog.v(TAG, "Waiting for GL rendering pass...");
        // The render mode is switched to WHEN_DIRTY and restored on the GL thread inside the
        // queued runnable.
        final int previousRenderMode = glView.getRenderMode();
        // request an immediate render pass then queue a runnable
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.requestRender();
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean screenshotTaken = new AtomicBoolean();
        // The runnable runs on the GL thread, so the canvas is drawn from that thread. The
        // AtomicBoolean carries the result back to the waiting thread.
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                LibLog.d(TAG, "Frame rendered; attempting to read pixels...");
                glView.setRenderMode(previousRenderMode);
                Bitmap glPixels = wrapper.savePixels();
                if (glPixels != null) {
                    LibLog.v(TAG, "OpenGL pixels read successfully");
                    // draw OpenGL content
                    Rect src = new Rect(0, 0, glPixels.getWidth(), glPixels.getHeight());
                    // The bitmap is scaled to fill the view rect. For example, 512x512 pixels are
                    // stretched to 1080x600.
                    canvas.drawBitmap(glPixels, src, glViewRect, null);
                    screenshotTaken.set(true);
                }
                else {
                    LibLog.i(TAG, "Could not read OpenGL pixels");
                    screenshotTaken.set(false);
                }
                // we tell the waiting thread that we've finished (regardless of result) so wait stops
                latch.countDown();
            }
        });
        // The caller blocks here until the GL thread counts down, whether or not pixels were read.
        Common.waitOnLatch(latch);
        return screenshotTaken.get();
    }

    /**
     * Finds the window manager's root views through reflection. The first declared field named
     * "mGlobal" or "mWindowManager" is the holder of "mViews"; if neither exists, "mViews" is read
     * from the manager itself. Returns null when any lookup fails, and callers must handle that.
     */
    public View[] extractViewsFromWindow() {
        View[] mViews = null;
        Field[] fields = windowManager.getClass().getDeclaredFields();
        Field mGlobalField = null;
        try {
            for (Field field : fields) {
                boolean version19 = "mGlobal".equals(field.getName());
                boolean version18 = "mWindowManager".equals(field.getName());

                if (version19) {
                    mGlobalField = windowManager.getClass().getDeclaredField("mGlobal");
                    break;
                } else if (version18) {
                    mGlobalField = windowManager.getClass().getDeclaredField("mWindowManager");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
        }

        try {
            // Get list of views
            Object mGlobal = null;

            if (mGlobalField == null) {
                mGlobal = windowManager;
            } else {
                mGlobalField.setAccessible(true);
                mGlobal = mGlobalField.get(windowManager);
            }

            Field mViewsField = mGlobal.getClass().getDeclaredField("mViews");
            mViewsField.setAccessible(true);

            // Above JELLY_BEAN_MR2 "mViews" holds a List, which is copied to an array; on older
            // releases it already holds a View[].
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                List<View> mViewsList = (List<View>) mViewsField.get(mGlobal);
                mViews = mViewsList.toArray(new View[mViewsList.size()]);
            } else {
                mViews = (View[]) mViewsField.get(mGlobal);
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return mViews;
    }

    public interface OnActivityChangedListener {
        void onActivityChanged(Activity previousActivity, Activity currentActivity);
    }

}
