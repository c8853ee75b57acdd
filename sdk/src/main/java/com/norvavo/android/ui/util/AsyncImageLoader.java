package com.norvavo.android.ui.util;

import android.graphics.Bitmap;

import com.norvavo.android.Log;
import com.norvavo.android.inject.DaggerInjector;

import javax.inject.Inject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Image loader that checks the bitmap cache for a cached bitmap before downloading it
 * from its URL on a small pool of worker threads.
 */
public class AsyncImageLoader {

    private static final String TAG = AsyncImageLoader.class.getSimpleName();

    @Inject
    SmallBitmapCache cache;

    @Inject
    public AsyncImageLoader() {
        cache = DaggerInjector.get().getSmallBitmapCache();
    }

    /**
     * Three worker threads at most, so at most three downloads run at once. cancel() shuts this
     * pool down for good; nothing here ever recreates it.
     */
    ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * This interface should be implemented in order to receive callbacks for retrieved bitmaps.
     */
    public interface Callback {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    /**
     * Terminal for this instance: shutdownNow interrupts running downloads, and later loadImage
     * misses are rejected. evictAll also empties the injected cache.
     */
    public void cancel() {
        executor.shutdownNow();
        cache.evictAll();
    }

    /**
     * Loads an image from a URL and passes it to the callback. If the image is cached, the callback
     * is invoked synchronously on the current thread. If not, the image is downloaded asynchronously.
     *
     * @param url
     * @param callback
     */
    public void loadImage(String url, Callback callback) {
        Bitmap image = cache.get(url);
        if (image != null) {
            callback.onImageLoaded(image, url);
        } else {
            loadImageAsync(url, callback);
        }
    }

    /**
     * Submits a task that downloads the image into the cache and then notifies the callback.
     *
     * @param url
     */
    void loadImageAsync(String url, Callback callback) {
        try {
            executor.execute(new ImageTask(url, callback, cache));
        } catch (RejectedExecutionException ex) {
            Log.w(TAG, "Executor was unable to complete a task.");
        }
    }
}
