/*
 * Deletes finished session directories off the caller's thread. clean resolves the session's
 * directory under the sessions directory, opens it as Storage, and queues cleanupFinished on a
 * single low-priority worker thread, so deletions run one at a time in the order they were
 * requested.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.log.LibLog;

import javax.inject.Inject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SessionCleaner {
    final static String TAG = SessionCleaner.class.getSimpleName();

    final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setName(TAG);
            return thread;
        }
    };
    ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory);
    private final Context context;

    @Inject
    public SessionCleaner(Context context) {
        this.context = context;
    }

    public void clean(String sessionKey) {
        // A null or empty key is ignored and nothing is queued.
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }

        File sessionDir = new File(Storage.getSessionsDir(context), sessionKey);
        // Storage is opened on the caller's thread; only cleanupFinished runs on the worker.
        final Storage storage = Storage.fromDisk(context, sessionDir);
        LibLog.v(TAG, "Enqueuing " + sessionKey + " for deletion");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                storage.cleanupFinished();
            }
        });
    }

}
