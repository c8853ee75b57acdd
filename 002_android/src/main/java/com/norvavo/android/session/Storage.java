/*
 * Keeps one session's files in a directory named by its session key under the app's
 * "applause_sessions" folder: a session_info file, message packet files whose names start with
 * "messages", screenshot attachments and a "has_crash" marker. putMessage turns a message into
 * JSON and writes it through MessageWriter, then passes every packet file to PacketUploader when a
 * file rotates, a minute has passed or the message asks to be sent now. The uploader later reads
 * session_info back and calls discardPackets for each packet it finishes. storageDirectory is the
 * shared state: it is renamed when the key changes, moved by moveTo and set to null by
 * cleanupFinished. The static list methods scan every session directory and sort them by which
 * files they hold.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.session.packet.PacketUploader;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Storage {
    public static final String TAG = Storage.class.getSimpleName();

    public static final String SESSIONS_DIR = "applause_sessions";

    public static final String UPLOAD_DIR = "upload_sessions";

    public static final String CRASH_FILE = "has_crash";
    public static final String SESSION_INFO_FILE = "session_info";

    public static final String MESSAGES_PREFIX = "messages";

    File storageDirectory = null;
    MessageWriter messageWriter;
    
    /**
     * Set when the object is built, so an age-based flush can first happen one minute after
     * construction; it is reset only when a flush runs.
     */
    long lastPostTime = System.currentTimeMillis();

    /**
     * The uploader gets this Storage so it can read session info, list attachments and discard
     * packets after uploading them.
     */
    PacketUploader packetUploader;

    /**
     * The given directory is used as it is; session info is not loaded here and is read from disk
     * only when needed.
     */
    public static Storage fromDisk(Context applicationContext, File storageDirectory) {
        Storage storage = new Storage();
        LibLog.v(TAG, "Creating storage object for stored session " + storageDirectory);
        storage.createStorageDirectory(storageDirectory);
        return storage;
    }

    public static Storage fromApi(Context applicationContext, SessionInfo si) {
        LibLog.v(TAG, "Creating storage object for new session " + si.getSessionKey());
        Storage storage = new Storage();
        // The directory is named by the session key, for example applause_sessions/abc for key
        // "abc".
        File directory = new File(getSessionsDir(applicationContext),
                                  si.getSessionKey());
        storage.createStorageDirectory(directory);
        
        storage.updateSessionInfo(si);
        return storage;
    }

    public void updateSessionInfo(SessionInfo si) {
        // The rename runs first so that session_info is written into the directory under the new
        // key. If the key is empty the rename is skipped, but the info is still saved in the
        // current directory.
        changeSessionKey(si.getSessionKey());
        saveSessionInfoToDisk(si);
    }

    public static File getSessionsDir(Context applicationContext) {
        return new File(applicationContext.getFilesDir(), 
                        SESSIONS_DIR);
    }

    public Storage() {
        this.packetUploader = new PacketUploader(this);
    }

    /**
     * Only the first call takes the argument; later calls keep the current directory.
     * changeSessionKey passes storageDirectory back in so the directory is created again if needed
     * and the writer is rebuilt.
     */
    void createStorageDirectory(File dir) {
        if (storageDirectory == null) {
            storageDirectory = dir;
        }

        if (!storageDirectory.exists()) {
            // A failure is only logged; a MessageWriter is still created for the directory.
            if (!storageDirectory.mkdirs()) {
                LibLog.e(TAG, "Failed to create storage directory " + storageDirectory.getAbsolutePath());
            } else {
                LibLog.v(TAG, "Created storage directory " + storageDirectory.getAbsolutePath());
            }
        }

        // Runs on every call, so after a rename the writer points at the new path.
        this.messageWriter = new MessageWriter(storageDirectory);
    }

    public SessionInfo readSessionInfoFromDisk() {
        return SessionInfo.readFromFile(new File(storageDirectory, SESSION_INFO_FILE));
    }

    private void saveSessionInfoToDisk(SessionInfo si) {
        si.writeToFile(new File(storageDirectory, SESSION_INFO_FILE));
    }

    private void changeSessionKey(String newSessionKey) {
        // Validate session key string.
        if (TextUtils.isEmpty(newSessionKey)) {
            LibLog.e(TAG, "Cannot change session key to empty one");
            return;
        }

        LibLog.v(TAG, "Changing session key to " + newSessionKey);

        if (storageDirectory != null) {
            // The new directory is a sibling in the same parent, for example applause_sessions/abc
            // becomes applause_sessions/xyz.
            File dst = new File(storageDirectory.getParentFile(), newSessionKey);
            // If the rename fails, the old directory and its name stay in use.
            if (!storageDirectory.renameTo(dst)) {
                LibLog.e(TAG, "Could not rename storage directory for session with (new) key=" + newSessionKey);
            } else {
                storageDirectory = dst;
            }
        }

        createStorageDirectory(storageDirectory);
        LibLog.v(TAG, "QaSession key changed to " + newSessionKey);
    }

    /**
     * Returns null when there is no directory, when the marker already exists (createNewFile
     * returns false) or on an I/O error. listCrashedSessions finds sessions by this file.
     */
    public File createCrashFile() {
        if (null == storageDirectory) {  return null; }
        File crashFile = new File(storageDirectory, CRASH_FILE);
        try {
            if (crashFile.createNewFile()) {
              return crashFile;
            } else {
               LibLog.w(TAG, "Failed to create the crash file " + crashFile);
            }

        } catch (IOException e) {
            LibLog.w(TAG, "Failed to create the crash file " + crashFile);
        }
        return null;
    }

    public void moveMessageAttachments(String localIssueId, List<Attachment> attachments) {
        for (int i =0; i < attachments.size(); i++) {
            Attachment a = attachments.get(i);
            // The list index is passed along, so each attachment's position in the list goes with
            // it.
            a.moveToDirectory(storageDirectory, i, localIssueId);
        }
    }

    public File[] getMessageFiles() {
        // Requires createStorageDirectory to have run so messageWriter is set. The writer's
        // current file is closed before the listing.
        messageWriter.closeCurrent();

        if (storageDirectory == null) {
            return new File[0];
        }

        // Return all the messages files ordered by last modified time.
        File[] res = storageDirectory.listFiles(new FilenameFilter(){
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith(MESSAGES_PREFIX);
            }
        });

        // listFiles returns null on an I/O error or when the path is not a directory; callers
        // always get an array.
        if (res == null) {
            return new File[0];
        }

        // Oldest first, by modification time, so flushPackets queues packets in the order they
        // were written.
        Arrays.sort(res, new Comparator<File>(){
            @Override
            public int compare(File lhs, File rhs) {
                return Long.valueOf(lhs.lastModified()).compareTo(rhs.lastModified());
            }
        });

        return res;
    }

    /**
     * Retrieve any attachments (or an empty list) for a given local issue ID.
     */
    public List<Attachment> getAttachments(final String localIssueId) {
        List<Attachment> res = new ArrayList<Attachment>();
        if (storageDirectory != null) {
            File[] files = storageDirectory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // The ID may appear anywhere in the name, but the name must start with
                    // "screenshot".
                    return filename.contains(localIssueId) &&
                           filename.startsWith("screenshot");
                }
            });

            if (files != null) {
                for (File file: files) {
                    Attachment a = Attachment.createFromScreenshotFile(file);
                    // Files that give an attachment without a screenshot are dropped.
                    if (a.hasScreenshot()) {
                        res.add(a);
                    }
                }
            }
        }

        return res;
    }

    public static File[] listCurrentSessions(Context c) {
        File sessions = getSessionsDir(c);

        File[] res = sessions.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                File storageDir = new File(dir, filename);
                String[] children = storageDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir1, String filename1) {
                        return filename1.startsWith(Storage.MESSAGES_PREFIX);
                    }
                });

                // list returns null for a plain file or an unreadable entry, so only directories
                // holding at least one messages file pass.
                return (children != null && children.length > 0);
            }
        });
        // If the sessions folder is missing, listFiles gives null and an empty array is returned.
        return res != null ? res : new File[0];
    }

    public static File[] listCrashedSessions(Context c) {
        File sessions = getSessionsDir(c);

        File[] res = sessions.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                File storageDir = new File(dir, filename);
                String[] children = storageDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir1, String filename1) {
                        // Only the exact marker name written by createCrashFile counts.
                        return filename1.equals(Storage.CRASH_FILE);
                    }
                });
                return (children != null && children.length > 0);
            }
        });
        return res != null ? res : new File[0];
    }

    /**
     * Returns names, not File objects. It is the complement of listCurrentSessions, so plain files
     * in the sessions folder are included as well.
     */
    public static String[] listCompletedSessions(Context c) {
        File sessions = getSessionsDir(c);
        String[] res = sessions.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                File storageDir = new File(dir, filename);
                String[] children = storageDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir1, String filename1) {
                        return filename1.startsWith(Storage.MESSAGES_PREFIX);
                    }
                });

                // Note reversed from above.
                return (children == null || children.length == 0);
            }
        });
        return res != null ? res : new String[0];
    }

    public void discardPackets() {
        // Null means every messages file in the directory is deleted.
        discardPacket(null);
    }

    public void discardPackets(File packet) {
        discardPacket(packet);
    }

    private void discardPacket(File packet) {
        LibLog.d(TAG, "Discarding packets from " + storageDirectory + " (packet " + packet + ")");
        File[] packets = getMessageFiles();
        for (File p: packets) {
            // Matching uses File.equals, so a path is compared; a path that is not among the
            // listed messages files deletes nothing.
            if (packet == null || p.equals(packet)) {  // only delete one if requested
                if (!p.delete()) {
                    LibLog.w(TAG, "Failed to delete packet " + p.getName());
                }
            }
        }
    }

    public boolean exists() {
        return storageDirectory != null &&
               storageDirectory.exists() &&
               storageDirectory.isDirectory();
    }

    public void putMessage(BaseMessage message) {
        // Extract json message here.
        String jsonMsg;
        if (message instanceof IssueMessage) {
            IssueMessage issueMessage = (IssueMessage) message;
            // For issue messages move the attachments to the storage directory.
            jsonMsg = issueMessage.toJson().toString();
            // Attachments are moved into the session directory before the message is written, so
            // they are in place when the packet is uploaded.
            moveMessageAttachments(issueMessage.getLocalIssueId(), issueMessage.getAttachments());
        } else {
            jsonMsg = message.toJson().toString();
        }

        // Saves message to the file. Message file may be rotated.
        File rotatedFile = messageWriter.write(jsonMsg);

        // Determine time since last post.
        long currTime = System.currentTimeMillis();
        // The boundary is inclusive: 59,999 ms since the last post does not flush, and 60,000 ms
        // does.
        boolean verboseAndOld = currTime - lastPostTime >= 60 * 1000; // 1 minute.

        if (rotatedFile != null || verboseAndOld || message.requireSendNow()) {
            // Rotated file, last post more than a minute ago or urgent message: post everything immediately.
            LibLog.v(TAG, "Issue or more than " + Long.toString(60) + " secs since last upload");
            lastPostTime = currTime;
            // The uploads run on the uploader's executor, so when this returns the packets are
            // only queued.
            flushPackets();
        }
    }

    /**
     * Queues all message files of this session for upload; each packet
     * is deleted after successful upload.
     */
    public void flushPackets() {
        // lookup all message packets saved on filesystem.
        File[] dir = getMessageFiles();

        LibLog.d(TAG, "Flushing " + dir.length + " packet(s) from " + storageDirectory);

        for (File packet: dir) {
            // Each file is handed to the executor; after a successful upload the uploader deletes
            // that packet through discardPackets.
            packetUploader.put(packet);
        }
    }

    public void deleteMessageAttachments(List<Attachment> attachments) {
        // A null list is ignored. A failed delete is logged and the loop goes on to the next
        // attachment.
        if (attachments == null) { return; }
        for (Attachment a: attachments) {
            if (!a.delete()) {
                LibLog.w(TAG, "Failed to delete attachment " + a);
            }
        }
    }

    public boolean cleanupFinished() {
        if (!exists()) {
            LibLog.w(TAG, "Cleaning up nonexistent directory " + storageDirectory);
            return false;
        }

        // It's an error to clean up if we still have messages.
        File[] files = getMessageFiles();
        // Refuses while any packet remains, so messages that were never uploaded are not lost.
        if (files.length > 0) {
            LibLog.w(TAG, "Attempted to clean up non-empty session directory " + storageDirectory);
            return false;
        }

        // Clean up all session files first.
        for (File file: storageDirectory.listFiles()) {
            // Deletes one level only; a subdirectory that is not empty fails and then makes the
            // directory delete below fail too.
            boolean rv = file.delete();
            LibLog.d(TAG, "Deleting file " + file + " resulted with: " + rv);
        }

        boolean rv = storageDirectory.delete();
        if (!rv) {
            LibLog.w(TAG, "Error while deleting session in " + storageDirectory);
            return false;
        }

        LibLog.w(TAG, "Cleaned up session in " + storageDirectory);

        // But we have to make sure we're not used later on.
        storageDirectory = null;

        return true;
    }

    public boolean moveTo(File parent) {
        if (!exists()) {
            LibLog.w(TAG, "Moving nonexistent directory " + storageDirectory);
            return false;
        }

        // Keeps the directory name and changes only the parent; if the rename fails,
        // storageDirectory stays unchanged.
        File target = new File(parent, storageDirectory.getName());
        boolean res = storageDirectory.renameTo(target);
        // Change the directory to current one.
        if (res) { storageDirectory = target; }
        return res;
    }
}
