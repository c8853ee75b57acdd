/*
 * Keeps one session's data in a directory named by its session key under a sessions folder in the
 * app's internal files directory. The initial condition and the bootstrap are stored as text
 * files, a marker file flags a crash, and messages and moved attachments are stored as files. One
 * constructor rebuilds the SessionInfo from an existing directory's files. The other adopts a
 * given SessionInfo, creating or renaming the directory and writing its data. Messages are
 * appended to one open packet file, which is closed and handed out as a FilePacket when it fills
 * up, on nextPacket or on getPackets; static methods sort session directories by the files they
 * contain without needing an instance.
 */
package com.norvavo.android.session;

import android.util.Pair;

import com.norvavo.android.common.Bootstrap;
import com.norvavo.android.common.Permission;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.logic.QaClient;
import com.norvavo.android.session.packet.FilePacket;
import com.norvavo.android.session.packet.Packet;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Strings;
import com.norvavo.android.variant.Constants;
import com.norvavo.android.variant.Version;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements local data storage and retrieval functionality for the Android
 * client. The data includes message data locally stored by the app and login
 * data that needs to be remembered for the next invocation of the app.
 */
public final class QaStorage implements StorageInterface {

    public static final String TAG = QaStorage.class.getSimpleName();
    /**
     * Names of the entries inside each session directory; packet files are found by prefix, so any
     * file whose name starts with MESSAGES_PREFIX is treated as a packet.
     */
    public static final String SESSIONS_DIR = "applause_sessions";
    public static final String LOGIN_DATA_FILE = "login_data";
    public static final String APP_DATA_FILE = "app_data";
    public static final String INITIAL_CONDITION_FILE = "initial_condition";
    public static final String BOOTSTRAP_FILE = "bootstrap";
    public static final String CRASH_FILE = "has_crash";
    public static final String MESSAGES_PREFIX = "messages";

    /**
     * Supplies the Android Context whose files directory roots all storage, so it must be assigned
     * before ensureDirectory runs.
     */
    private final QaClient client;

    @Override
    public AbstractClient getClient() {
        return client;
    }

    @Override
    public String getSessionKey() {
        // These getters read through whatever SessionInfo is current, so after readData or
        // updateSessionInfo replace it they return the new object's values, and null if none is
        // set.
        return getSessionInfo() == null ? null : getSessionInfo()
                .getSessionKey();
    }

    public double getTimestamp() {
        return Common.getCurrentTimestamp();
    }

    @Override
    public String getInitialCondition() {
        return getSessionInfo() == null ? null : getSessionInfo()
                .getInitialCondition();
    }

    @Override
    public Bootstrap getBootstrap() {
        return getSessionInfo() == null ? null : getSessionInfo()
                .getBootstrap();
    }

    /**
     * Replaced as a whole by readData and updateSessionInfo, so a reference held elsewhere does
     * not see later changes made here.
     */
    private SessionInfo sessionInfo;

    /**
     * Null until ensureDirectory resolves it; changeSessionKey resets it to null so that the next
     * ensureDirectory points it at the new key's directory.
     */
    private File storageDirectory = null;

    /**
     * File, writer and size of the open packet are set together in ensurePacket and cleared
     * together in closePacket, so a null file means no packet is open.
     */
    private File currentPacketFile = null;

    private OutputStreamWriter currentPacketWriter = null;

    /**
     * Bytes written to the open packet, counting one per comma; nextPacket uses zero to tell that
     * the packet is empty.
     */
    private long currentPacketSize = 0;

    /**
     * Creates the storage object for a stored session and reads its data.
     * 
     * @param sessionKey
     *            The session key of the stored session to use; its storage
     *            directory is created if it does not exist yet.
     */
    public QaStorage(final QaClient client,
            final String sessionKey, final TestCycle testCycle) {
        this.testCycle = testCycle;

        LibLog.v(TAG, "Creating storage object for stored session "
                + sessionKey);

        this.client = client;
        this.sessionInfo = new SessionInfo();

        getSessionInfo().setSessionKey(sessionKey);
        // This test cycle is what readLoginData falls back to when the login data file is missing
        // or cannot be parsed.
        getSessionInfo().setTestCycle(testCycle);
        // Runs after the client is set because it reads the client's context, and before readData,
        // which reads every file relative to the resolved directory.
        ensureDirectory(sessionKey);
        readData();
    }

    /**
     * @param qaSession
     *            The session info to use for both backing store and the new
     *            session; it is saved to the backing store.
     */
    public QaStorage(final QaClient client,
            final SessionInfo qaSession) {

        if (qaSession == null) {
            throw new IllegalArgumentException(
                    "QaSession info must not be null");
        }

        LibLog.v(TAG, "Creating storage object for new session "
                + qaSession.getSessionKey());

        this.client = client;

        // Unlike the other constructor, this reads no files: updateSessionInfo resolves or creates
        // the directory for the given key and writes the given data into it.
        updateSessionInfo(qaSession);
    }

    @Override
    public void updateSessionInfo(SessionInfo qaSession) {
        if (qaSession == null) {
            throw new IllegalArgumentException(
                    "New session info must not be null");
        }

        // Change key and hence storage directory
        this.sessionInfo = new SessionInfo();

        // Because sessionInfo was just reset, the old key is null and changeSessionKey does not
        // resolve the old directory; an already known directory is renamed to the new key, while
        // on a fresh instance the new key's directory is simply created.
        changeSessionKey(qaSession.getSessionKey());

        // Store session data
        this.sessionInfo = qaSession;
        // Keeps the test cycle field in step with the adopted session info, since getTestCycle
        // reads the field.
        this.testCycle = qaSession.getTestCycle();

        // Only the initial condition and bootstrap are written; each is skipped when the session
        // info holds null for it.
        saveData();
    }

    private void ensureDirectory(final String sessionKey) {
        // Does nothing once a directory is known, so switching to another key only works after the
        // field has been nulled, as changeSessionKey does.
        if (this.storageDirectory == null) {
            getSessionInfo().setSessionKey(sessionKey);
            File sessionsDir = new File(this.client.getContext()
                    .getFilesDir(), SESSIONS_DIR);
            this.storageDirectory = new File(sessionsDir,
                    sessionKey);
            // mkdirs also returns false when the directory already exists, which is the normal
            // case for a stored session, so this is only logged.
            if (!this.storageDirectory.mkdirs()) {
                LibLog.d(TAG, "Failed to create storage directory "
                        + this.storageDirectory.getAbsolutePath()
                        + "; might already exist");
            } else {
                LibLog.v(TAG, "Created storage directory "
                        + this.storageDirectory.getAbsolutePath());
            }
        }
    }

    private void readData() {

        LoginData loginData = readLoginData();
        String initialCondition = readInitialCondition();
        Bootstrap bootstrap = readBootstrap();

        // Each value read falls back to the current session info when its file is missing, so the
        // result keeps the key and those defaults.
        this.sessionInfo = new SessionInfo(initialCondition,
                getSessionInfo().getSessionKey(), bootstrap,
                loginData.testCycle);
    }

    private LoginData readLoginData() {

        File ldf = new File(this.storageDirectory, LOGIN_DATA_FILE);
        String email = null, password = null;

        // The login data file needs at least three lines: a number, an integer id and a name for
        // the test cycle; for example lines "1.5", "4", "abc" give TestCycle(4, "abc").
        final String[] lines = Files.readLines(ldf);
        if (lines == null || lines.length <= 0) {
            LibLog.w(TAG,
                    "Could not read login data for session "
                            + getSessionInfo().getSessionKey());
            this.testCycle = getSessionInfo().getTestCycle();
        } else {
            /*
             * Line0: Timestamp //not used
             */
            try {
                final double date = Double.parseDouble(lines[0]);
                TestCycle testCycle = new TestCycle(Integer.parseInt(lines[1]),
                            lines[2]);
                this.testCycle = testCycle;

            } catch (Exception e) {
                // Besides bad numbers, this also catches a file with fewer than three lines,
                // because indexing past the array end throws.
                this.testCycle = getSessionInfo().getTestCycle();
            }
        }
        return new LoginData(this.testCycle);
    }

    private String readInitialCondition() {
        File icf = new File(this.storageDirectory,
                INITIAL_CONDITION_FILE);
        // A null result means the file could not be read, and the current session info's value is
        // kept.
        String initialCondition = Files.readFile(icf, 0);
        if (initialCondition == null) {
            LibLog.w(TAG, "Could not read initial condition for session "
                    + getSessionInfo().getSessionKey());
            initialCondition = getSessionInfo().getInitialCondition();
        }
        return initialCondition;
    }

    private Bootstrap readBootstrap() {
        File bcf = new File(this.storageDirectory, BOOTSTRAP_FILE);
        // Expected layout: the permission's name, then "true" or "false" for an update, then
        // "number name" of the current version, the update link and any change log lines.
        String[] line = Files.readLines(bcf);

        if (line == null || line.length <= 0) {
            LibLog.w(TAG, "Could not read bootstrap for session "
                    + getSessionInfo().getSessionKey());
            return getSessionInfo().getBootstrap();
        }

        // valueOf throws IllegalArgumentException for a name that is not a Permission constant,
        // and nothing here catches it.
        Permission permission = Permission.valueOf(line[0]);
        boolean hasUpdate = Boolean.parseBoolean(line[1]);

        if (hasUpdate) {
            return parseBootstrapWithUpdate(permission, line);
        } else {
            return new Bootstrap(permission, null);
        }
    }

    private Bootstrap parseBootstrapWithUpdate(final Permission permission,
            String[] line) {
        // The limit of 2 splits only at the first space, so "12 beta one" gives number 12 and name
        // "beta one".
        String[] currVersion = line[2].split(" ", 2);
        final Version currentVersion = new Version(
                Integer.parseInt(currVersion[0]), currVersion[1]);
        String updateLink = (line.length > 3 ? line[3] : null);

        String changeLog = null;
        // The change log may span several lines; everything from the fifth line on is joined back
        // with newlines, so a two-line log read back as lines four and five becomes the same text
        // again.
        if (line.length > 4) {
            String[] cl = new String[line.length - 4];
            System.arraycopy(line, 4, cl, 0, cl.length);
            changeLog = Strings.join(cl, "\n");
        }

        // Without a link the change log is dropped, which matches saveBootstrap writing the change
        // log only after a link.
        if (updateLink != null) {
            return new Bootstrap(permission, currentVersion, updateLink,
                    changeLog, null);
        } else {
            return new Bootstrap(permission, currentVersion, null, null, null);
        }
    }

    private void saveData() {
        saveInitialCondition();
        saveBootstrap();
    }

    private void saveInitialCondition() {
        if (getSessionInfo().getInitialCondition() == null)
            return;

        File initialConditionFile = new File(this.storageDirectory,
                INITIAL_CONDITION_FILE);
        try {
            // The false argument truncates the file, so each save replaces the previous initial
            // condition.
            FileWriter fw = new FileWriter(initialConditionFile, false);
            try {
                fw.write(getSessionInfo().getInitialCondition());
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            LibLog.e(TAG, "Could not write initial condition to file.");
        }
    }

    private void saveBootstrap() {
        if (getSessionInfo().getBootstrap() == null)
            return;

        File bootstrapFile = new File(this.storageDirectory,
                BOOTSTRAP_FILE);
        try {
            FileWriter fw = new FileWriter(bootstrapFile, false);
            try {
                Bootstrap bs = getSessionInfo().getBootstrap();
                // Written in the order readBootstrap parses: permission, update flag, "number
                // name", link, then change log.
                fw.write(bs.permission + "\n");
                fw.write(Boolean.toString(bs.hasUpdate()) + "\n");

                if (bs.hasUpdate()) {
                    Version ver = bs.getCurrentVersion();
                    fw.write(Integer.toString(ver.getNumber()) + " "
                            + ver.getName() + "\n");
                    if (bs.getUpdateLink() != null) {
                        fw.write(bs.getUpdateLink() + "\n");
                        if (bs.getChangeLog() != null) {
                            fw.write(bs.getChangeLog() + "\n");
                        }
                    }
                }
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            LibLog.e(TAG, "Could not write bootstrap to file.");
        }
    }

    @Override
    public void changeSessionKey(final String sessionKey) {
        LibLog.v(TAG, "Changing session key from "
                + (getSessionInfo().getSessionKey() != null ? getSessionInfo()
                        .getSessionKey() : "<none>") + " to " + sessionKey);

        // Checked after logging, so an invalid key still shows up in the log before the exception.
        if (sessionKey == null || sessionKey.length() == 0) {
            throw new IllegalArgumentException(
                    "QaSession key must not be null or empty.");
        }

        if (getSessionInfo().getSessionKey() != null) {
            // Makes sure the old key's directory is resolved, so that it exists as a source for
            // the rename below.
            ensureDirectory(getSessionInfo().getSessionKey());
        }

        getSessionInfo().setSessionKey(sessionKey);
        // A failed rename is only logged; the code continues and ensureDirectory then creates a
        // new, empty directory for the new key, leaving the old one in place.
        if (this.storageDirectory != null
                && !this.storageDirectory.renameTo(new File(
                        this.storageDirectory.getParentFile(), sessionKey))) {
            LibLog.e(TAG,
                    "Could not rename storage directory for session with (new) key="
                            + sessionKey);
        }
        // Have a fresh dir around (hopefully)
        this.storageDirectory = null;
        ensureDirectory(sessionKey);

        LibLog.v(TAG, "QaSession key changed to "
                + getSessionInfo().getSessionKey());
    }

    @Override
    public boolean hasCrashed() {
        // The crash flag is just the existence of the marker file in the session directory; both
        // constructors resolve the directory, so this only throws if that step was bypassed.
        if (this.storageDirectory == null) {
            throw new IllegalStateException("No storage directory");
        }

        File crashFile = new File(this.storageDirectory, CRASH_FILE);
        return crashFile.exists();
    }

    @Override
    public void setCrashFlag(final boolean crashed) {
        if (this.storageDirectory == null) {
            throw new IllegalStateException("No storage directory");
        }

        File crashFile = new File(this.storageDirectory, CRASH_FILE);
        final boolean crashFileExists = crashFile.exists();
        // The file is touched only when the requested state differs from the current one, so
        // repeated calls with the same value do nothing.
        if (crashed && !crashFileExists) {
            createCrashFile(crashFile);
        } else if (!crashed && crashFileExists) {
            deleteCrashFile(crashFile);
        }
    }

    private void createCrashFile(final File crashFile) {
        try {
            // createNewFile returns false when the file already exists, so a race with another
            // writer ends here as a warning only.
            if (crashFile.createNewFile() == false) {
                LibLog.w(TAG, "Failed to flag the session "
                        + getSessionInfo().getSessionKey() + " as crashed");
            }
        } catch (IOException e) {
        }
    }

    private void deleteCrashFile(final File crashFile) {
        if (crashFile.delete() == false) {
            LibLog.w(TAG, "Failed to remove the crash flag from session "
                    + getSessionInfo().getSessionKey());
        }
    }

    @Override
    public Packet storeMessage(final String message) {
        // Stores a message with no sequence number and no attachments; the result is the packet
        // that filled up, if any.
        return storeMessage(null, message, null);
    }

    @Override
    public Packet storeMessage(String sequenceNo, String message, List<Pair<String, File>> attachments) {
        File res = null;
        // Rolls over before writing. If the message would bring the packet to the limit or past
        // it, the open packet is closed and returned as full, and the message goes into a new one.
        // Sizes are encoded bytes plus one per separator, e.g. with a limit of 1000, 900 stored
        // plus a 100-byte message gives 1000 and rolls over.
        if (this.currentPacketFile != null
                && this.currentPacketSize + message.getBytes().length >= Constants.MAX_MESSAGES_SIZE) {
            // Remembers the full packet before closePacket clears the field, so it can still be
            // returned.
            res = this.currentPacketFile;
            closePacket();
        }
        // Opens a fresh packet after a rollover, or the first packet on the first call; an already
        // open packet is reused.
        ensurePacket();

        writeMessageContent(message);
        if (attachments != null) {
            // The sequence number becomes part of each attachment's new file name, which is how
            // getAttachments finds them later.
            moveMessageAttachments(sequenceNo, attachments);
        }

        // Null means the message fit into the open packet and no packet was completed by this
        // call.
        return (res == null ? null : new FilePacket(res));
    }

    private void writeMessageContent(final String message) {
        try {
            // Flushing after each message keeps the file on disk complete up to the last message
            // even if the packet is never closed.
            this.currentPacketWriter.write(message);
            this.currentPacketWriter.write(",");
            this.currentPacketWriter.flush();
            // The +1 counts the comma after each message, so a packet reads "m1,m2," and two
            // 5-byte messages count as 12.
            this.currentPacketSize += (message.getBytes().length + 1);
        } catch (IOException e) {
            LibLog.e(TAG, "Could not write message to packet.");
        }
    }
    
    private void moveMessageAttachments(String messageId, List<Pair<String, File>> attachments) {
    	for (Pair<String, File> e : attachments) {
    		// The target name is the type, the index in the list, an underscore, the message id
    		// and what Files.getExtension returns for the source name; for type "log", index 0 and
    		// id "17" it begins "log0_17". indexOf returns the first equal element, so an equal
    		// duplicate pair maps to the same name and is reported as already existing.
    		File attachmentFile = new File(storageDirectory, e.first+attachments.indexOf(e)+"_"+messageId+Files.getExtension(e.second.getName()));
    		if (!e.second.exists()) {
    			LibLog.e(TAG, "File "+e.second+" does not exist");
    		} else if (attachmentFile.exists()) {
    			LibLog.e(TAG, "File "+attachmentFile+" already exists");
    		} else if (!e.second.renameTo(attachmentFile)) {
    			// The attachment is moved rather than copied, so the source file is gone after a
    			// successful rename.
    			LibLog.e(TAG, "Failed to move attachment file from "+e.second+" to "+attachmentFile.getAbsolutePath());
    		}
    	}
    }

    @Override
    public Packet nextPacket() {
        // Opens a packet if none is open, so when no messages were written an empty packet stays
        // open for later reuse and null is returned.
        ensurePacket();
        // Return null if there are no messages in the packet
        if (this.currentPacketSize == 0)
            return null;

        // Kept before closePacket clears the field, so the closed file can be wrapped and
        // returned.
        final File prevPacketFile = this.currentPacketFile;
        closePacket();
        LibLog.v(TAG, "Closing message packet " + prevPacketFile.getName());

        return new FilePacket(prevPacketFile);
    }

    private void ensurePacket() {
        if (this.currentPacketFile != null) {
            // There is a packet file, re-use it
            return;
        }

        // A random suffix gives each packet its own file name under the messages prefix.
        final String packet = Strings.randomString();
        final File packetFile = new File(this.storageDirectory,
                MESSAGES_PREFIX + "_" + packet);
        LibLog.v(TAG, "Starting new package file " + packetFile.getName());
        OutputStreamWriter fw;
        try {
            if (packetFile.createNewFile() == false) {
                LibLog.w(TAG, "Failed to 'touch' the new packet file "
                        + packetFile.getName());
            }
            fw = new FileWriter(packetFile, false);
        } catch (IOException e) {
            LibLog.e(TAG, "Could not open messages file for writing.");
            // On failure the fields keep their previous values, so no packet is marked open.
            return;
        }

        this.currentPacketFile = packetFile;
        this.currentPacketWriter = fw;
        this.currentPacketSize = 0;
    }

    private void closePacket() {
        // Callers check for an open packet first; closing when none is open is treated as a
        // misuse.
        if (this.currentPacketFile == null) {
            throw new IllegalStateException("There is no current packet.");
        }

        try {
            this.currentPacketWriter.flush();
            this.currentPacketWriter.close();
        } catch (IOException e) {
            LibLog.w(TAG, "Could not correctly close FileWriter for packet "
                    + this.currentPacketFile.getName());
        }

        this.currentPacketFile = null;
        this.currentPacketWriter = null;
        this.currentPacketSize = 0;
    }

    @Override
    public List<Packet> getPackets() {
        if (getSessionInfo().getSessionKey() == null) {
            throw new IllegalStateException("No session key available.");
        } else {
            // Ensure the session directory is present
            ensureDirectory(getSessionInfo().getSessionKey());
        }

        // Close current message packet file, if any is open
        if (this.currentPacketFile != null) {
            // Closing first means every listed file is complete and none is still being written,
            // so the next message starts a new packet.
            closePacket();
        }
        // The files are returned in whatever order listFiles gives; no sorting is applied.
        File[] res = this.storageDirectory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith(MESSAGES_PREFIX);
            }
        });
        if (res == null) {
            // A null listing, which File returns for an unreadable or missing directory, becomes
            // an empty list.
            return new ArrayList<Packet>(0);
        } else {
            List<Packet> packets = new ArrayList<Packet>(res.length);
            for (File f : res) {
                packets.add(new FilePacket(f));
            }
            return packets;
        }
    }

    @Override
    public List<Pair<String, File>> getAttachments(final String messageId) {
    	List<Pair<String, File>> res = new ArrayList<Pair<String,File>>();
    	if (storageDirectory != null) {
        	File[] files = this.storageDirectory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // The filter matches the "_id" suffix that moveMessageAttachments appends
                    // before the extension.
                    return filename.endsWith("_"+messageId+Files.getExtension(filename));
                }
            });
        	for (File file : files) {
        		String[] splitted = file.getName().split("_"+messageId);
        		// The part before "_id" is the type plus the list index, for example "log0" for
        		// "log0_17".
        		String type = splitted[0];
        		res.add(new Pair<String, File>(type, file));
        	}
    	}
    	
    	return res;
    }

    @Override
    public void newPacket() {
    }

    /*
     * Static methods for directly operating with the backing store
     */

    /**
     * Lists the stored sessions for the current app that still have message
     * packets. Session keys are returned.
     */
    public static String[] listCurrentSessions(QaClient client) {
        if (client == null) {
            throw new IllegalArgumentException("QaClient must not be null");
        }

        File sessionsDir = new File(client.getContext().getFilesDir(),
                SESSIONS_DIR);
        // All sessions that HAVE a messages file are current
        String[] res = sessionsDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                File sessionDir = new File(dir, filename);
                String[] msgFiles = sessionDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.startsWith(MESSAGES_PREFIX);
                    }
                });
                // Include in list if it has a message file
                return (msgFiles != null && msgFiles.length > 0);
            }
        });
        // A missing sessions folder makes list return null, which becomes an empty array.
        return (res == null ? new String[0] : res);
    }

    /**
     * Lists the sessions for the current app that have been marked crashed. The
     * sessions marked crashed are returned as an array of session keys.
     */
    public static String[] listCrashedSessions(QaClient client) {
        if (client == null) {
            throw new IllegalArgumentException("QaClient must not be null");
        }

        File sessionsDir = new File(client.getContext().getFilesDir(),
                SESSIONS_DIR);
        // All sessions that HAVE a crash marker are crashed...
        String[] res = sessionsDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                File sessionDir = new File(dir, filename);
                String[] crashFiles = sessionDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        // Unlike the packet check, this needs an exact name match with the crash
                        // marker.
                        return filename.equals(CRASH_FILE);
                    }
                });
                // Include in list if it is marked crashed
                return (crashFiles != null && crashFiles.length > 0);
            }
        });
        return (res == null ? new String[0] : res);
    }

    /**
     * Lists the sessions for the current app that are completed, i.e. have no
     * message packets left. They are returned as an array of session keys.
     */
    public static String[] listCompletedSessions(final QaClient client) {
        if (client == null) {
            throw new IllegalArgumentException("QaClient must not be null");
        }

        File sessionsDir = new File(client.getContext().getFilesDir(),
                SESSIONS_DIR);
        // All sessions that DO NOT have a messages file are completed
        String[] res = sessionsDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                File sessionDir = new File(dir, filename);
                String[] msgFiles = sessionDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.startsWith(MESSAGES_PREFIX);
                    }
                });
                // Should NOT have any message files
                return (msgFiles == null || msgFiles.length == 0);
            }
        });
        return (res == null ? new String[0] : res);
    }

    @Override
    public TestCycle getTestCycle() {
        return testCycle;
    }

    @Override
    public void setTestCycle(TestCycle testCycle) {
        // Updates both the field and the session info, so getTestCycle and the session info agree
        // afterward.
        this.testCycle = testCycle;
        sessionInfo.setTestCycle(testCycle);
    }

    @Override
    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    /**
     * Holds the current test cycle; it is set from the constructor argument, from parsed login
     * data or from an adopted session info.
     */
    private TestCycle testCycle;

}
