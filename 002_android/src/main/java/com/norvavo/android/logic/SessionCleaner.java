package com.norvavo.android.logic;

import com.norvavo.android.log.LibLog;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Dedicated deleter of session data
 */
public final class SessionCleaner implements Runnable {
	
	private static final String TAG = SessionCleaner.class.getSimpleName();
	
	/**
	 * Number of seconds for which we block the worker thread while waiting 
	 * for next cleaning tasks.
	 */
	private static final int GARBAGE_POLL_TIMEOUT = 10;
	
	private final BlockingQueue<File> directories = new LinkedBlockingQueue<File>();
	private final Thread thread;

	/**
	 * Volatile so the worker sees scheduleEnd() from another thread. The loop then stops after the
	 * current cleanup, or within one 10-second poll.
	 */
	private volatile boolean running = false;
	
	private final AbstractClient client;
	
	/**
	 * True if worker thread is running
	 * @return True if worker thread is running
	 */
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * Schedules the end of the worker thread
	 */
	public void scheduleEnd() {
		running = false;
	}
	
	/**
	 * Constructor
	 * @param client A non-null Client instance
	 * @throws IllegalArgumentException if client is null
	 */
	public SessionCleaner(AbstractClient client) {
		if (client == null) {
			throw new IllegalArgumentException("Client must not be null");
		}
		
		this.client = client;
		// Set before start() so the worker's loop does not exit on its first check.
		running = true;
		thread = new Thread(this);
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.setName("ApplauseSessionCleaner");
		thread.start();
	}
	
	/**
	 * Enqueues a session for deletion
	 * @param sessionKey Session key of the session to be deleted
	 * @return True if session is correctly enqueued
	 * @throws IllegalArgumentException if sessionKey is null or empty
	 */
	public boolean clean(final String sessionKey) {
		if (sessionKey == null || sessionKey.length() == 0) {
			throw new IllegalArgumentException(
					"Session key must not be null or empty");
		}
		
		// The path is <filesDir>/applause_sessions/<sessionKey>. For example, key "abc" gives
		// applause_sessions/abc under the client's files dir.
		final File sessionsDir = new File(
				client.getFilesDir(),
				"applause_sessions");
		final File dir = new File(sessionsDir, sessionKey);
		
		LibLog.v(TAG, "Enqueuing " + sessionKey + " for deletion");
		// The queue is unbounded, so capacity never makes offer() fail.
		return directories.offer(dir);
	}

	/**
	 * Worker thread
	 */
	@Override
	public void run() {
		// Directories still queued when running turns false stay in the queue and are never
		// deleted.
		while (running) {
			File dir = pollNextSessionDirectory();
			if (dir == null) {
				continue;
			}
			cleanSession(dir);
		}
	}

	/**
	 * Retrieves the next directory to be deleted. If no directory becomes available
	 * within <code>GARBAGE_POLL_TIMEOUT</code> seconds, null is returned.
	 * @return The directory to be deleted, or null if none available within the timeout period
	 */
	private File pollNextSessionDirectory() {
		try {
			// The bounded wait lets the loop recheck running at least every 10 seconds. An
			// interrupt is treated like a timeout.
			return directories.poll(GARBAGE_POLL_TIMEOUT, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			return null;
		}
	}

	/**
	 * Cleans up supplied session directory
	 * @param dir The session directory
	 */
	private void cleanSession(final File dir) {
		LibLog.v(TAG, "Attempting to clean session " + dir.getName());
		
		deleteSessionFiles(dir);
		deleteSessionDirectory(dir);
	}

	/**
	 * Deletes files of a session
	 * @param dir The directory holding session files
	 */
	private void deleteSessionFiles(final File dir) {
		// list() returns null when the path is missing or is not a directory. There is then
		// nothing to delete here.
		final String[] files = dir.list();
		if (files == null) {
			return;
		}
		
		// If any buffered message file remains, the whole session is kept. The directory delete
		// that follows then fails because the directory is not empty.
		if (areMessagesPacketsAmong(files)) {
			LibLog.w(TAG, "Attempted to clean up non-empty session directory "
					+ dir.getAbsolutePath());
			return;
		}
		
		for (String file : files) {
			if (!new File(dir, file).delete()) {
				LibLog.w(TAG, "Could not delete file " + file + " inside " + dir.getAbsolutePath());
			}
		}
	}

	/**
	 * Tells whether a session with these files contains messages packets
	 * @param files Files
	 * @return True if session has remained messages packets
	 */
	private boolean areMessagesPacketsAmong(final String[] files) {
		for (String file : files) {
			if ((file.startsWith("constrainedbuffer") || file.startsWith("bufferentry"))
					&& !file.equals("has_crash")) {
				// a message file is still present
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Deletes session directory
	 * @param dir The session directory
	 */
	private void deleteSessionDirectory(final File dir) {
		// File.delete() removes only an empty directory, so this fails if any file was kept or
		// could not be deleted.
		if (dir.delete()) {
			LibLog.d(TAG, dir.getAbsolutePath() + " removed by cleaner");
		} else {
			LibLog.w(TAG, dir.getAbsolutePath() + " could not be removed by cleaner");
		}
	}
	
	/**
	 * Ends the currently-running cleaner
	 */
	public void end() {
		scheduleEnd();
		LibLog.v(TAG, "Joining Cleaner worker thread...");
		// Interrupts are swallowed and the join retried, so this always blocks until the worker
		// exits. That can take up to one poll timeout plus any cleanup in progress.
		while (true) {
			try {
				thread.join();
				break;
			} catch (InterruptedException e) {
			}
		}
		LibLog.d(TAG, "Cleaner finished");
	}
}
