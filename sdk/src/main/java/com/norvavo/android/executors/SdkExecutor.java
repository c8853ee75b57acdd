package com.norvavo.android.executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's own background thread: start-up, identify, login and preference writes run on it one
 * after the other, in the order they were queued.
 */
public class SdkExecutor extends ThreadPoolExecutor {

    /**
     * Used by Applause before the Dagger component exists.
     */
    public static final SdkExecutor DEFAULT = new SdkExecutor();

    public SdkExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
