package com.norvavo.android.executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the session database. Tasks run in the order they were queued, which
 * Dao relies on (a new packet is started before the flush that must leave it out).
 */
public class DatabaseExecutor extends ThreadPoolExecutor {

    public DatabaseExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
