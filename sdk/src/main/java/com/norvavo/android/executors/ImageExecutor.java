package com.norvavo.android.executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for image work off the main thread: decoding thumbnails, importing from
 * the gallery and writing overlays. One at a time keeps only one large bitmap in memory and keeps
 * the importers' changes to the report model in order.
 */
public class ImageExecutor extends ThreadPoolExecutor {

    public ImageExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
