/*
 * Holds a session: its SessionInfo and the Storage that keeps its messages on disk. fromApi builds
 * a new one with a local session key and the default bootstrap and test cycle, while fromDisk
 * opens an existing directory and reads the saved SessionInfo back. putMessage stores messages
 * only while the bootstrap permission allows logging. switchToOnlineMode asks the client for an id
 * while the session is local and flushes stored packets once it is not, and updateSessionInfo
 * takes the key and bootstrap from a login response and writes them to storage.
 */
package com.norvavo.android.session;

import android.content.Context;

import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.logic.ConditionWatcher;
import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.protocol.model.Permission;

import java.io.File;

public class Session {
    public static final String TAG = Session.class.getSimpleName();

    Storage storage = null;
    Context context = null;
    private SessionInfo sessionInfo;

    private Session(Context context) {
        this.context = context;
    }

    /**
     * Create new local Session object from the current device condition
     * @param context needed for storage
     */
    public static Session fromApi(Context context) {
        Session session = new Session(context);
        // The initial condition is captured once here and carried over by updateSessionInfo; the
        // user starts out as an empty string.
        session.sessionInfo = new SessionInfo(ConditionWatcher.getFullCondition(context).toString(),
                SessionInfo.generateLocalSessionKey(), Bootstrap.getDefault(), TestCycle.getDefault(), "");
        session.storage = Storage.fromApi(context, session.sessionInfo);

        return session;
    }

    /**
     * @param sessionDirectory directory of session
     */
    public static Session fromDisk(Context context, File sessionDirectory) {
        Session session = new Session(context);
        session.storage = Storage.fromDisk(context, sessionDirectory);
        session.sessionInfo = session.storage.readSessionInfoFromDisk();

        return session;
    }

    public boolean canLog() {
        // Only DONT_LOG blocks logging; every other permission, NONE included, allows it.
        return sessionInfo.getBootstrap().permission != Permission.DONT_LOG;
    }

    public Storage getStorage() {
        return storage;
    }

    /**
     * Synchronized so concurrent callers hand messages to storage one at a time; each failed check
     * returns false rather than throwing.
     */
    public synchronized boolean putMessage(BaseMessage message) {
        if (!canLog()) {
            return false;
        }

        if (message == null) {
            return false;
        }

        if (storage == null) {
            return false;
        }

        storage.putMessage(message);

        return true;
    }

    public boolean switchToOnlineMode() {
        String sessionKey = getSessionInfo().getSessionKey();

        if (!storage.exists()) {
            LibLog.v(TAG, "Switching to ONLINE mode " + sessionKey + "; storage doesn't exist; ignoring");
            return false;
        } else {
            LibLog.v(TAG, "Switching to ONLINE mode " + sessionKey);
        }

        if (getSessionInfo().isLocal()) {
            AbstractClient.getIdForLocalSession(this);
        }

        // isLocal is read again after getIdForLocalSession instead of reusing the first check, so
        // if the session is no longer local its packets are flushed in the same call.
        if (!getSessionInfo().isLocal() && canLog()) {
            storage.flushPackets();
        }

        return true;
    }

    public void updateSessionInfo(LoginResponse loginResponse, String user) {
        // Keeps the initial condition and test cycle from the current info and takes the key and
        // bootstrap from the response, so canLog follows the new bootstrap from here on.
        sessionInfo = new SessionInfo(
                getSessionInfo().getInitialCondition(),
                loginResponse.sessionKey,
                loginResponse.bootstrap,
                getSessionInfo().getTestCycle(),
                user
        );

        storage.updateSessionInfo(sessionInfo);
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}
