package com.norvavo.android.screenshot;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.instrumentations.GLSurfaceViewWrapper;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.report.ScreenShotCallback;
import com.norvavo.android.ui.util.OpenGLViewWrapper;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Utils;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Prepares the view wrappers, takes the screenshot and removes the wrappers.
 * 
 */
public class ScreenshotHelper {

    private static final String TAG = ScreenshotHelper.class.getSimpleName();

    /**
     * Each name is this prefix plus a random part plus .png, matching the PNG format that
     * BitmapCompressor writes.
     */
    public static final String SCREENSHOT_FILENAME_PREFIX = "applause_screen_";
    public static final String SCREENSHOT_FILENAME_EXTENSION = ".png";

    final Context context;
    WindowManagerWrapper windowManagerWrapper;

    /**
     * Records each GLSurfaceView and the wrapper set on it, so that removeGLWrappers can detach
     * exactly those.
     */
    private Map<GLSurfaceView, GLSurfaceViewWrapper> glWrappers = new HashMap<GLSurfaceView, GLSurfaceViewWrapper>();
    private Handler handler;

    public ScreenshotHelper(Context context) {
        this.context = context;
        initHandler();
        windowManagerWrapper = DaggerInjector.get().getWindowManagerWrapper();
    }

    /**
     * On the main thread a new Handler bound to the main looper is created. On any other thread
     * the injected handler is used.
     */
    private void initHandler() {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!isMainThread) {
            handler = DaggerInjector.get().getHandler();
        } else {
            handler = new Handler();
        }
    }

    /**
     * Populates the {@link GLSurfaceView} wrappers required for taking the cached screenshot
     * 
     * @param view
     *            The root {@link View} to be searched for {@link GLSurfaceView}s recursively.
     */
    private boolean prepareGLWrappers(View view) {
        // Clearing first drops entries from an earlier capture. It does not reset the views
        // themselves; only removeGLWrappers does that.
        glWrappers.clear();
        // Look through the view hierarchy for GLSurfaceViews
        List<View> views = Utils.findViewsByClass(view, GLSurfaceView.class);
        for (View v : views) {
            GLSurfaceView glSurfaceView = (GLSurfaceView) v;
            prepareGLSurfaceViewWrapper(glSurfaceView);
        }
        // Returns whether any GLSurfaceView was found. The callers here ignore the result.
        return !views.isEmpty();
    }

    void prepareTextureViewWrappers(View view) {
    }

    /**
     * This searches for GLSurfaceView just like prepareGLWrappers does. Each GL view therefore
     * gets both a GLSurfaceViewWrapper and an OpenGLViewWrapper.
     */
    private boolean prepareOpenGLViewWrappers(View view) {
        List<View> views = Utils.findViewsByClass(view, GLSurfaceView.class);
        for (View v : views) {
            GLSurfaceView applauseView = (GLSurfaceView) v;
            prepareOpenGLViewWrapper(applauseView);
        }
        return !views.isEmpty();
    }

    /**
     * The GL view stays in its parent, and the wrapper is inserted at its index, pushing the GL
     * view back by one. glWrappers.get needs prepareGLWrappers to have run first.
     */
    private void prepareOpenGLViewWrapper(GLSurfaceView applauseView) {

        OpenGLViewWrapper wrapper = new OpenGLViewWrapper(applauseView.getContext());
        wrapper.setVisibility(applauseView.getVisibility());
        wrapper.layout(applauseView.getLeft(), applauseView.getTop(),
            applauseView.getRight(), applauseView.getBottom());
        ViewGroup parent = (ViewGroup) applauseView.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(applauseView)) {
                wrapper.setGlView(applauseView);
                wrapper.setWrapper(glWrappers.get(applauseView));
                parent.addView(wrapper, i);
                break;
            }
        }
    }

    /**
     * Prepares a {@link GLSurfaceViewWrapper} for the specified {@link GLSurfaceView}.
     * 
     * @param glSurfaceView
     *            The GLSurfaceView to capture from
     */
    private void prepareGLSurfaceViewWrapper(GLSurfaceView glSurfaceView) {
        LibLog.v(TAG, "Layout pass -- preparing cache for OpenGL screenshots (GLSurfaceView id=" + glSurfaceView.getId()
            + ")");
        // Set the new GLWrapper on the GLSurfaceView, and store it in a map
        GLSurfaceViewWrapper wrapper = new GLSurfaceViewWrapper(glSurfaceView);
        glSurfaceView.setGLWrapper(wrapper);
        // Store the wrapper so that we can switch back later
        glWrappers.put(glSurfaceView, wrapper);
        try {
            // Get the EGLContext so we can tell our GLSurfaceViewWrapper to wrap it
            Field mGLThreadField = GLSurfaceView.class.getDeclaredField("mGLThread");
            mGLThreadField.setAccessible(true);
            Object mGLThread = mGLThreadField.get(glSurfaceView);

            Field mEglHelperField =
                Class.forName("android.opengl.GLSurfaceView$GLThread").getDeclaredField("mEglHelper");
            mEglHelperField.setAccessible(true);
            Object mEglHelper = mEglHelperField.get(mGLThread);

            Field eglHelperField =
                Class.forName("android.opengl.GLSurfaceView$EglHelper").getDeclaredField("mEglContext");
            eglHelperField.setAccessible(true);
            EGLContext gl = (EGLContext) eglHelperField.get(mEglHelper);

            wrapper.wrap(gl.getGL());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Request a layout pass if none is pending
        if (!glSurfaceView.isLayoutRequested()) {
            glSurfaceView.requestLayout();
        }
        LibLog.v(TAG, "Waiting for layout pass to prepare cache for OpenGL screenshots...");
    }

    /**
     * Removes any {@link GLSurfaceViewWrapper} on all of the {@link GLSurfaceView}s.
     */
    public void removeGLWrappers() {
        // Sets the wrapper of every recorded view back to null.
        for (GLSurfaceView gls : glWrappers.keySet()) {
            gls.setGLWrapper(null);
        }
        glWrappers.clear();
    }

    /**
     * Performs a screen-shot after ensuring Wrappers are set to capture the cache
     */
    public void takeScreenshot(final ScreenShotCallback screenShotCallback) {
        // The capture always runs later through the handler, never inside this call. The callback
        // therefore runs on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                takeScreenshotImpl(screenShotCallback);
            }
        });
    }

    public static String getScreenshotFilename() {
        return Files.getRandomName(SCREENSHOT_FILENAME_PREFIX, SCREENSHOT_FILENAME_EXTENSION);
    }

    /**
     * Returns a file in app-private storage with a new random name on each call.
     */
    public static File getScreenshotFile() {
        Context context = DaggerInjector.get().getContext();
        return new File(context.getFilesDir(), getScreenshotFilename());
    }

    /**
     * Camera files go to the shared public Pictures directory instead.
     */
    public static File getCameraFile() {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(storageDir, getScreenshotFilename());
    }

    void takeScreenshotImpl(ScreenShotCallback screenShotCallback) {
        // With no windows, this returns without calling the callback.
        List<View> mViews = windowManagerWrapper.extractViewsFromWindow();
        if (mViews.isEmpty()) {
            return;
        }
        // Only the last window's view gets wrappers, but all views are drawn.
        View mView = mViews.get(mViews.size() - 1);
        File screenshotPath = getScreenshotFile();
        // Add wrappers around supported instrumented views
        prepareGLWrappers(mView);
        prepareTextureViewWrappers(mView);
        prepareOpenGLViewWrappers(mView);

        Screenshot.take(mViews, context, screenshotPath);
        // Remove any wrappers that were added for instrumented views
        removeOpenGLWrappers(mView);
        removeTextureViewWrappers(mView);
        removeGLWrappers();
        // Gets the path once Screenshot.take returns. The file itself is written by the
        // BitmapCompressor run on the image executor.
        screenShotCallback.screenShotTaken(screenshotPath.getAbsolutePath());
    }

    void removeTextureViewWrappers(View view) {
    }

    private void removeOpenGLWrappers(View view) {
        List<View> views = Utils.findViewsByClass(view, OpenGLViewWrapper.class);
        for (View v : views) {
            OpenGLViewWrapper applauseView = (OpenGLViewWrapper) v;
            removeOpenGLViewWrapper(applauseView);
        }
    }

    /**
     * The GL view never left its parent, so removing the wrapper is enough. The GL view then gets
     * back the visibility it had, which the wrapper took over.
     */
    private void removeOpenGLViewWrapper(OpenGLViewWrapper wrapper) {
        ViewGroup parent = (ViewGroup) wrapper.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).equals(wrapper)) {
                parent.removeView(wrapper);
                wrapper.getGlView().setVisibility(wrapper.getVisibility());
                break;
            }
        }
    }
}
