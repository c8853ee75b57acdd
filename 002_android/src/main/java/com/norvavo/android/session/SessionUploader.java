package com.norvavo.android.session;

import android.content.Context;

import com.norvavo.android.log.LibLog;

import java.io.File;

/**
 * Application stores all session in one directory. This creates a problem for uploading
 * session since we need to choose which session to upload.
 * SessionUploader moves session to upload to directory of its own which watches for new
 * sessions and uploads them.
 *
 */
public class SessionUploader implements DirectoryObserver.NewSessionListener {
    private static final String TAG = SessionUploader.class.getSimpleName();
    private final Context context;
    /**
     * The observer is kept in a field, because an observer that is garbage-collected stops
     * delivering events.
     */
    DirectoryObserver directoryObserver;
    File uploadDirectory;

    public static boolean ENABLED_FOR_ONLINE_FINISHED = false;

    public boolean exists() {
        return (uploadDirectory != null) && uploadDirectory.isDirectory() && uploadDirectory.canWrite();
    }

    public SessionUploader(Context context) {
        this.context = context;
        uploadDirectory = getUploadDirectory(context);
        // mkdirs also returns false when the directory already exists, so this is logged on every
        // construction after the first. exists() is what decides whether watching starts.
        if (!uploadDirectory.mkdirs()) {
            LibLog.e(TAG, "Cannot create session upload directory " + uploadDirectory);
        }

        if (exists()) {
            directoryObserver = new DirectoryObserver(uploadDirectory.getAbsolutePath());
            directoryObserver.setListener(this);
            directoryObserver.startWatching();
        }
    }

    /**
     * Moves session to watched directory for upload.
     */
    public boolean moveToUpload(Session session) {
        if (!exists()) {
            return false;
        }

        LibLog.d(TAG, "Moving session " + session + " to upload directory");
        Storage storage = session.getStorage();

        // A successful move triggers MOVED_TO in the watched directory, which leads to
        // onNewSession uploading it.
        return storage.moveTo(uploadDirectory);
    }

    public static File getUploadDirectory(Context context) {
        return new File(context.getFilesDir(), "upload_sessions");
    }

    /**
     * Uploads session that appeared in the upload directory
     * @param path name of the session directory inside the upload directory
     */
    @Override
    public void onNewSession(String path) {
        LibLog.d(TAG, "Got new session to upload " + path);

        // The path is the entry name inside uploadDirectory. The upload runs on the observer's
        // thread.
        File sessionDirectory = new File(uploadDirectory, path);
        Storage storage = Storage.fromDisk(context, sessionDirectory);

        storage.flushPackets();
    }

}
