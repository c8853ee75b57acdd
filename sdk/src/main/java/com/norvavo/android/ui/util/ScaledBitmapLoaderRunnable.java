/*
 * Decodes a scaled bitmap for a uri string on a worker thread, stores it in the shared
 * SmallBitmapCache, and then posts the result to a weakly held listener through the injected
 * Handler. The cache is written even when the listener is gone, so a later request for the same
 * uri can return at once from the cache.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.os.Handler;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.bitmap.BitmapUtils;

import javax.inject.Inject;

import java.lang.ref.WeakReference;

public class ScaledBitmapLoaderRunnable implements Runnable {

	@Inject
	Handler handler;

	@Inject
	BitmapUtils bitmapUtils;

	String url;

	private WeakReference<LocalAsyncImageLoader.LoadNotify> loadNotifyWeakReference;

	@Inject
	SmallBitmapCache bitmapCache;

	public ScaledBitmapLoaderRunnable(String url, LocalAsyncImageLoader.LoadNotify notify) {
		DaggerInjector.get().inject(this);
		loadNotifyWeakReference = new WeakReference<LocalAsyncImageLoader.LoadNotify>(notify);
		this.url = url;
	}

	@Override
	public void run() {
		try {
			final Bitmap smallBitmap = bitmapUtils.decodeScaled(url);
			// The result is stored before the listener check, so a collected listener still leaves
			// the bitmap cached.
			bitmapCache.put(url, smallBitmap);

			final LocalAsyncImageLoader.LoadNotify loadNotify = loadNotifyWeakReference.get();

			if (loadNotify == null) {
				return;
			}

			handler.post(new Runnable() {
				@Override
				public void run() {
					loadNotify.onImageLoaded(smallBitmap, url);
				}
			});
		} catch (BitmapUtils.BitmapCreatorException e) {
			// do nothing
		}
	}

}
