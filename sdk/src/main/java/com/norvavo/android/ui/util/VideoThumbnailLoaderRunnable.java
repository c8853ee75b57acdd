/*
 * Decodes a thumbnail for a video uri on a worker thread, stores it in the shared
 * SmallBitmapCache, and then posts it to a weakly held listener through the injected Handler. The
 * constructor takes the listener first and the uri second, the reverse of the order
 * ScaledBitmapLoaderRunnable uses.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.os.Handler;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.bitmap.BitmapUtils;

import javax.inject.Inject;

import java.lang.ref.WeakReference;

public class VideoThumbnailLoaderRunnable implements Runnable {

	@Inject
	Handler handler;

	@Inject
	BitmapUtils bitmapUtils;

	private WeakReference<LocalAsyncImageLoader.LoadNotify> loadNotifyWeakReference;
	private String url;

	@Inject
	SmallBitmapCache bitmapCache;

	public VideoThumbnailLoaderRunnable(LocalAsyncImageLoader.LoadNotify notify, String url) {
		DaggerInjector.get().inject(this);
		loadNotifyWeakReference = new WeakReference<LocalAsyncImageLoader.LoadNotify>(notify);
		this.url = url;

	}

	@Override
	public void run() {
		try {
			final Bitmap smallBitmap = bitmapUtils.decodeVideo(url);
			// The result is cached before the listener check, so it is kept even if the listener
			// has been collected.
			bitmapCache.put(url, smallBitmap);

			final LocalAsyncImageLoader.LoadNotify loadNotify = loadNotifyWeakReference.get();

			if (loadNotify == null) {
				return;
			}

			// The posted callback runs on the handler's thread, and the final local keeps the
			// listener reachable until then.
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
