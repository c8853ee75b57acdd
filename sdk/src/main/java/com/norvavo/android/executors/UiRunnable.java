package com.norvavo.android.executors;

/**
 * Work that must run on the main thread; it is handed to UiExecutor.post.
 */
public interface UiRunnable extends Runnable {
}
