package com.norvavo.android.util;

import java.lang.ref.WeakReference;

/**
 * Tells the attachment screen that an image operation (an import, a camera copy, a written
 * overlay) has finished, so it can show the changed attachments. Only the last registered
 * callback is told; it is held weakly so a closed screen is not kept alive.
 */
public class ImageOperationManager {

    public interface Callback {
        /**
         * May be called on any thread.
         */
        void onImageOperationFinished();
    }

    volatile WeakReference<Callback> callback = new WeakReference<Callback>(null);

    public void register(Callback callback) {
        this.callback = new WeakReference<Callback>(callback);
    }

    public void finished() {
        Callback current = callback.get();
        if (current != null) {
            current.onImageOperationFinished();
        }
    }
}
