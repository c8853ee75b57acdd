package com.norvavo.android.executors;

import android.os.Handler;

/**
 * Runs UiRunnables on the main thread through a Handler of the main looper.
 */
public class UiExecutor {

    final Handler handler;

    /**
     * handler must be bound to the main looper.
     */
    public UiExecutor(Handler handler) {
        this.handler = handler;
    }

    public void post(UiRunnable runnable) {
        handler.post(runnable);
    }
}
