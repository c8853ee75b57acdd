package com.norvavo.android.session;

import android.util.Pair;

import com.norvavo.android.common.Bootstrap;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.session.packet.Packet;

import java.io.File;
import java.util.List;

/**
 * Represents the storage location for the current session.
 */

public interface StorageInterface {

    /**
     * @return the enclosing client
     */
    public abstract AbstractClient getClient();

    /**
     * @return the session key, or null if none is set
     */
    public abstract String getSessionKey();

    /**
     * @return the external serialization of the app info collected
     */
    public abstract String getInitialCondition();

    /**
     * @return the last known bootstrap information; might be old
     */
    public abstract Bootstrap getBootstrap();

    /**
     * Replaces the session information with the given (new) session info.
     * If the given session info has a different session key, the existing storage
     * directory is renamed.
     */
    public abstract void updateSessionInfo(SessionInfo sessionInfo);

    /**
     * Changes the session key to the given one.
     * 
     * @param sessionKey the new session key
     * @throws IllegalArgumentException if sessionKey is null or empty
     */
    public abstract void changeSessionKey(String sessionKey);

    /**
     * @return true if a session crash was detected; false otherwise
     * @throws IllegalStateException if no storage directory is available
     */
    public abstract boolean hasCrashed();

    /**
     * Stores the crash flag to the given value.
     * 
     * @param crashed the new crash flag
     * @throws IllegalStateException if no storage directory is available
     */
    public abstract void setCrashFlag(boolean crashed);

    /**
     * Returns the stored attachments.
     * 
     * @param messageId the message whose attachments are requested
     * @return the attachments of the given messages
     */
    public abstract List<Pair<String, File>> getAttachments(final String messageId);


    /**
     * @return get the list of packets in the container
     */
    List<Packet> getPackets();

    /**
     * Resets the storage of the current packet.
     */
    void newPacket();

    Packet nextPacket();


    /**
     * Stores a message that has no ID and no attachments.
     */
    Packet storeMessage(final String message);

    /**
     * Stores a message and moves its attachments into the session storage. Attachments may be
     * null. The first element of each pair is the attachment type, and the ID becomes part of the
     * stored file names.
     */
    Packet storeMessage(String id, final String message, List<Pair<String, File>> attachments);

    /**
     * @param testCycle the test cycle to associate to this storage
     */
    void setTestCycle(TestCycle testCycle);

    SessionInfo getSessionInfo();

    TestCycle getTestCycle();
}
