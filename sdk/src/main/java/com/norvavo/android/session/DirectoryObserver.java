/*
 * Watches one directory for entries moved into it and reports each entry's name to a listener.
 * Only MOVED_TO is requested and handled, and the listener starts as a no-op. onEvent is called on
 * the FileObserver's own thread, not on the thread that called setListener.
 */
package com.norvavo.android.session;

import android.os.FileObserver;

public class DirectoryObserver extends FileObserver {
	private static final String TAG = DirectoryObserver.class.getSimpleName();

    public interface NewSessionListener {
		public static final NewSessionListener NULL = new NewSessionListener(){
			@Override
			public void onNewSession(String directory) {
				//no-op
			}
		};

		public void onNewSession(String directory);
	}
	
	NewSessionListener listener = NewSessionListener.NULL;
	
	public DirectoryObserver(String path) {
		super(path, FileObserver.MOVED_TO);
	}

	public synchronized void setListener(NewSessionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(int event, String path) {
		// Masking with ALL_EVENTS clears bits outside the event set, so the switch can match
		// MOVED_TO exactly.
		event = (event & FileObserver.ALL_EVENTS);
		
		//NOTE: possible that on some OSes this can return null but it shouldn't matter
		if (path == null) {
			return;
		}
		
		switch (event) {
		case FileObserver.MOVED_TO:
			listener.onNewSession(path);
			break;
		default:
			return;
		}
	}
}
