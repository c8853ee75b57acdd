package com.norvavo.android.executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for server traffic: switching to online mode, packet and attachment
 * uploads and plugin network work run one at a time, so a packet is never sent twice at once.
 */
public class NetworkExecutor extends ThreadPoolExecutor {

    public NetworkExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
