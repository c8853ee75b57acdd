/*
 * Loads images away from the calling thread. Each load method builds a runnable for one source
 * kind (a file, a scaled image or a video thumbnail) and submits it to the injected ImageExecutor,
 * and the runnable reports back through LoadNotify. The scaled and thumbnail paths first look in
 * the shared SmallBitmapCache under the uri string, and on a miss their runnable fills that same
 * cache.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;

import com.norvavo.android.executors.ImageExecutor;
import com.norvavo.android.inject.DaggerInjector;

import javax.inject.Inject;

import java.io.File;

public class LocalAsyncImageLoader {

	@Inject
	SmallBitmapCache bitmapCache;

	@Inject
	ImageExecutor imageExecutor;

	public static LocalAsyncImageLoader newInstance() {
		return new LocalAsyncImageLoader();
	}

	/**
	 * Injecting in the constructor means newInstance always returns a loader whose cache and
	 * executor are already set.
	 */
	private LocalAsyncImageLoader() {
		DaggerInjector.get().inject(this);
	}

	/**
	 * Load the original, unscaled bitmap from file.
	 */
	public void loadOriginal(File uri, LoadNotify loadNotify) {
		// A null file gives no callback at all.
		if (uri == null) {
			return;
		}

		BitmapLoaderRunnable loaderRunnable = new BitmapLoaderRunnable(uri, loadNotify);
		imageExecutor.execute(loaderRunnable);
	}

	public void loadScaled(String uri, LoadNotify loadNotify) {
		if (uri == null) {
			return;
		}

		Bitmap cachedBitmap = bitmapCache.get(uri);

		if (cachedBitmap == null) {
			ScaledBitmapLoaderRunnable runnable = new ScaledBitmapLoaderRunnable(uri, loadNotify);
			imageExecutor.execute(runnable);
		} else {
			// On a cache hit the listener runs right away on the caller's thread, before
			// loadScaled returns, unlike a miss, where the callback is posted later.
			loadNotify.onImageLoaded(cachedBitmap, uri);
		}
	}

	public void loadThumbnail(String uri, LoadNotify loadNotify) {
		// Thumbnails and scaled images use the same cache keyed by the uri string, so a cached
		// scaled bitmap for a uri is returned here as its thumbnail, and the reverse.
		Bitmap cachedBitmap = bitmapCache.get(uri);

		if (cachedBitmap == null) {
			VideoThumbnailLoaderRunnable runnable = new VideoThumbnailLoaderRunnable(loadNotify, uri);
			imageExecutor.execute(runnable);
		} else {
			loadNotify.onImageLoaded(cachedBitmap, uri);
		}
	}

	public interface LoadNotify {

		/**
		 * A listener that ignores every result, for callers that only want the cache filled.
		 */
		public static final LoadNotify EMPTY = new LoadNotify() {

			@Override
			public void onImageLoaded(Bitmap bitmap, String uri) {
				// do nothing
			}

		};

		/**
		 * Called once image is loaded.
		 */
		public void onImageLoaded(Bitmap bitmap, String uri);

	}

}
