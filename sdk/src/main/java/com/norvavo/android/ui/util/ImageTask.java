/*
 * Downloads one image on a worker thread, stores it in the SmallBitmapCache it was given, and
 * passes the result to the callback through a Handler. run calls downloadImageIntoCache, which
 * calls downloadImageFromUrl, and then posts the callback, so the callback receives null when the
 * URL is malformed, the fetch fails or decoding fails.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ImageTask implements Runnable {
    final String url;
    final AsyncImageLoader.Callback callback;
    final SmallBitmapCache cache;

    public ImageTask(final String url, final AsyncImageLoader.Callback callback, final SmallBitmapCache cache) {
        this.url = url;
        this.callback = callback;
        this.cache = cache;
    }

    @Override
    public void run() {
        final Bitmap image = downloadImageIntoCache(url);
        handler.post(createCallbackRunnable(image, url, callback));
    }

    Bitmap downloadImageIntoCache(final String url) {
        final Bitmap image = downloadImageFromUrl(url);
        // Only successful decodes are cached, so a failed URL is fetched again on its next
        // request.
        if (image != null) cache.put(url, image);
        return image;
    }

    Bitmap downloadImageFromUrl(final String url) {
        try {
            final URL imageUrl = new URL(url);
            final InputStream networkStream = (InputStream) imageUrl.getContent();
            if (networkStream == null) return null;
            try {
                return BitmapFactory.decodeStream(networkStream);
            } finally {
                try {
                    // Closing sits in finally so the stream is released even when decoding throws.
                    networkStream.close();
                } catch (final IOException ignored) {
                    // Nothing to do if closing the stream fails.
                }
            }
        } catch (final MalformedURLException e) {
            // Do nothing if the image URL is malformed.
        } catch (final IOException e) {
            // Do nothing if the image download fails.
        }

        return null;
    }

    static Runnable createCallbackRunnable(final Bitmap image, final String url, final AsyncImageLoader.Callback callback) {
        return new Runnable() {
            @Override
            public void run() {
                callback.onImageLoaded(image, url);
            }
        };
    }

    /**
     * The Handler is created while the task is constructed, so it binds to the constructing
     * thread's Looper and the callback runs there rather than on the worker. That thread must
     * therefore have a Looper.
     */
    Handler handler = new Handler();
}
