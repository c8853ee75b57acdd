/*
 * Decodes a full-size bitmap from a file on whatever thread runs it, then hands the result to a
 * listener through an injected Handler. The listener is held weakly, so a listener that has
 * already been garbage collected gets no callback and the decoded bitmap is dropped.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.os.Handler;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.bitmap.BitmapUtils;

import javax.inject.Inject;

import java.io.File;
import java.lang.ref.WeakReference;

public class BitmapLoaderRunnable implements Runnable {

	@Inject
	Handler handler;

	@Inject
	BitmapUtils bitmapUtils;

	File url;
	WeakReference<LocalAsyncImageLoader.LoadNotify> loadNotifyWeakReference;

	public BitmapLoaderRunnable(File url, LocalAsyncImageLoader.LoadNotify notify) {
		// Injection has to come first so that handler and bitmapUtils are set before an executor
		// can call run.
		DaggerInjector.get().inject(this);
		loadNotifyWeakReference = new WeakReference<LocalAsyncImageLoader.LoadNotify>(notify);
		this.url = url;
	}

	@Override
	public void run() {
		final Bitmap bitmap = bitmapUtils.decode(url);
		// A failed decode ends the task quietly and the listener is never told.
		if (bitmap == null) {
			return;
		}

		final LocalAsyncImageLoader.LoadNotify loadNotify = loadNotifyWeakReference.get();

		if (loadNotify == null) {
			return;
		}

		// The callback runs on the handler's thread, not the worker thread, and the final local
		// keeps the listener strongly reachable until the posted call runs.
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadNotify.onImageLoaded(bitmap, url.getAbsolutePath());
			}
		});
	}

}
