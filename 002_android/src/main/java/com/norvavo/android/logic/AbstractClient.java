/*
 * Holds the client state that concrete clients share: the active session, a single-thread executor
 * for switching sessions to online mode, a condition watcher, an uploader and a session cleaner.
 * login clears the stored credentials and logs in using the active session's initial condition. On
 * OK it stores the credentials, replaces the active session when another user logs into an online
 * session, queues the online switch and calls finalizeLogin to upload stored sessions and clean
 * completed ones. Any other status ends in finish. Crash reports, log entries and conditions
 * become messages put into the active session, while subclasses supply scheduleLogin and the
 * session directories to upload.
 */
package com.norvavo.android.logic;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.ConditionMessage;
import com.norvavo.android.messages.CrashMessage;
import com.norvavo.android.messages.LogMessage;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.SessionCleaner;
import com.norvavo.android.session.SessionUploader;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Protocol;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Implements the crash-reporting callbacks by writing crash messages into the active session.
 */
public abstract class AbstractClient implements CaughtExceptionInterface {
    public static final String TAG = "Client";
    /** Application context. */
    public Context context;
    /**
     * Reassigned by login when an online session belongs to a different user; references taken
     * earlier still point at the old session.
     */
    protected Session activeSession;
    /**
     * A single thread, so online-mode switches run one at a time, in the order submitted and off
     * the caller's thread.
     */
    protected ExecutorService switchToOnlineModeExecutor;
    protected ConditionWatcher conditionWatcher;
    public SessionUploader sessionUploader;
    public Configuration configuration;
    /**
     * Set at declaration, which runs before the constructor body.
     */
    public SessionCleaner sessionCleaner = DaggerInjector.get().getSessionCleaner();

    /**
     * Tries online mode for local session, falling back to the anonymous account on bad credentials.
     * @param localSession session to log in for
     * @return true if the session info was updated from a successful login, false otherwise
     */
    public static boolean getIdForLocalSession(Session localSession) {
        // Stored credentials are tried first. Only BAD_CREDENTIALS triggers one retry with the
        // anonymous account and an empty password. Any other status, or an ApiException from
        // either attempt, returns false and leaves the session info untouched.
        try {
            final AuthStorage authStorage = DaggerInjector.get().getAuthStorage();
            final LoginRequest loginRequest = DaggerInjector.get().getLoginRequest();

            loginRequest.setInitialCondition(localSession.getSessionInfo().getInitialCondition());
            LoginResponse response = DaggerInjector.get().getApiInterface().login(loginRequest, authStorage.getUsername(),
                authStorage.getPassword());

            if (response.status == LoginResponse.Status.OK) {
                localSession.updateSessionInfo(response, authStorage.getUsername());
                return true;
            } else if (response.status == LoginResponse.Status.BAD_CREDENTIALS) {
                // The same request object is reused, so the anonymous attempt sends the same
                // initial condition.
                response = DaggerInjector.get().getApiInterface().login(loginRequest, "anonymous@login.example",
                    "");
                if (response.status == LoginResponse.Status.OK) {
                    localSession.updateSessionInfo(response, "anonymous@login.example");
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (ApiInterface.ApiException e) {
            return false;
        }
    }

    public AbstractClient() {
        // Context must be read from the injector before the uploader, watcher and session below,
        // since all three are built from it.
        switchToOnlineModeExecutor = Executors.newSingleThreadExecutor();
        context = DaggerInjector.get().getContext();
        configuration = DaggerInjector.get().getConfiguration();
        sessionUploader = new SessionUploader(context);
        conditionWatcher = new ConditionWatcher(context);
        // The starting session comes from Session.fromApi; login may later replace it.
        activeSession = Session.fromApi(context);
    }

    public abstract void scheduleLogin(String apiKey, Version appVersion);

    /**
     * Performs login for the Applause application.
     * Creates new session on the server.
     */
    public LoginResponse login(String username, String password) {
        final AuthStorage authStorage = DaggerInjector.get().getAuthStorage();
        // Credentials are wiped before the request and written back only on OK, so a failed or
        // throwing login leaves none stored.
        authStorage.clean();

        try {
            final LoginRequest loginRequest = DaggerInjector.get().getLoginRequest();
            loginRequest.setInitialCondition(activeSession.getSessionInfo().getInitialCondition());
            final LoginResponse response = DaggerInjector.get().getApiInterface().login(loginRequest, username, password);

            if (response.status == LoginResponse.Status.OK) {
                authStorage.setAuth(username, password);
                final SessionInfo currentSessionInfo = activeSession.getSessionInfo();
                // A local session is always kept and updated; an online session owned by another
                // user is replaced by a fresh one before the response is applied.
                if (!currentSessionInfo.isLocal() && !currentSessionInfo.getUser().equals(username)) {
                    LibLog.d(TAG, "Creating new session as user has changed");
                    activeSession = Session.fromApi(context);
                }
                activeSession.updateSessionInfo(response, username);

                // Only queued on the executor, so finalizeLogin below can run before the switch
                // completes.
                switchToOnlineMode(activeSession);

                finalizeLogin(response.testCycles);
            } else {
                // Only BAD_ENVIRONMENT shows a toast. Every non-OK status then calls finish, which
                // unhooks conditions and discards the active session's queued packets.
                if (response.status == LoginResponse.Status.BAD_ENVIRONMENT) {
                    Toast.makeText(context, "Your device has not been recognized. Consult https://sdk.example/ for more information.", Toast.LENGTH_SHORT).show();
                }
                finish();
            }

            return response;
        } catch (ApiInterface.ApiException e) {
            // An ApiException yields a default response with status API_EXCEPTION. Its session key
            // is copied into the active session, and the credentials stay cleared.
            final LoginResponse r = LoginResponse.getDefault();
            r.status = LoginResponse.Status.API_EXCEPTION;
            activeSession.getSessionInfo().setSessionKey(r.sessionKey);
            return r;
        }
    }

    /**
     * Converts local session (with offline conditions) to online session.
     * @param session session to convert
     */
    public void switchToOnlineMode(final Session session) {
        switchToOnlineModeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                session.switchToOnlineMode();
            }
        });
    }

    /**
     * Called after a successful login. Uploads stored sessions and cleans completed ones.
     * @param testCycles Received from the server in the login response.
     */
    protected void finalizeLogin(List<TestCycle> testCycles) {
        uploadStoredSessions();
        cleanCompletedSessions();
    }

    /**
     * Clean all the sessions that have been already uploaded to the server.
     */
    protected void cleanCompletedSessions() {
        // The active session's key is skipped so its storage is not cleaned while in use.
        for (String sessionName : Storage.listCompletedSessions(context)) {
            if (!sessionName.equals(activeSession.getSessionInfo().getSessionKey())) {
                sessionCleaner.clean(sessionName);
            }
        }
    }

    /**
     * Finish work. Unhook all gathering procedures.
     */
    protected void finish() {
        conditionWatcher.unhookAll();
        activeSession.getStorage().discardPackets();
        LibLog.d(TAG, "Finished work for Applause client");
    }

    public abstract File[] getSessionsToUpload();

    /**
     * Upload stored sessions other than the active one.
     */

    public synchronized void uploadStoredSessions() {
        for (File sessionDir : getSessionsToUpload()) {
            final String sessionName = sessionDir.getName();
            // A directory's name is compared with the active session key, so the live session is
            // never reloaded from disk here.
            if (!sessionName.equals(activeSession.getSessionInfo().getSessionKey())) {
                Session session = Session.fromDisk(context, sessionDir);
                LibLog.d(TAG, "Starting upload of offline session " + sessionName);
                // When uploading finished online sessions is enabled, online sessions go straight
                // to the uploader. Local sessions, and every session when it is disabled, are
                // queued for the online switch instead.
                if (SessionUploader.ENABLED_FOR_ONLINE_FINISHED && !session.getSessionInfo().isLocal()) {
                    sessionUploader.moveToUpload(session);
                } else {
                    switchToOnlineMode(session);
                }
            }
        }
    }

    @Override
    public void reportCrash(Throwable exception) {
        // A null throwable reports nothing.
        if (exception == null) {
            return;
        }

        Session session = getActiveSession();

        Log.i(TAG, "Reporting crash to Applause.");

        CrashMessage crashPacket = new CrashMessage();
        crashPacket.setMessage(exception);
        crashPacket.setDebugInfo(DebugInfo.fromThrowable(exception));
        // The crash file is created in the session's storage before the crash message is queued;
        // MarketClient chooses uploads with Storage.listCrashedSessions.
        session.getStorage().createCrashFile();
        session.putMessage(crashPacket);
    }

    @Override
    public void reportCrash(String message, String stackTrace) {
        Session session = getActiveSession();

        Log.i(TAG, "Reporting crash to Applause.");

        CrashMessage crashPacket = new CrashMessage();
        crashPacket.setMessage(message);
        crashPacket.setDebugInfo(DebugInfo.fromString(stackTrace));
        session.getStorage().createCrashFile();
        session.putMessage(crashPacket);
    }

    /**
     * Stores a log entry in the active session if its level passes the configured minimum.
     * @param timestamp Log entry timestamp.
     * @param level logging level
     * @param message the actual message
     * @param tag tag used for logging
     * @param debugInfo possible stacktrace
     */
    public void putLog(double timestamp, String level, String message, String tag, DebugInfo debugInfo) {
        // canLog is checked first. The configuration read next is dereferenced without a null
        // check, unlike in Logger.isLoggable.
        if (!activeSession.canLog()) {
            return;
        }
        Protocol.MC.LogLevel minLogLevel = activeSession.getSessionInfo().getBootstrap().getConfiguration().getMinLogLevel();
        // The level arrives as a string, for example from Logger.putLog. Entries below the
        // configured minimum are dropped without a message.
        if (ConditionFilters.isLevelAtLeast(level, minLogLevel)) {
            LogMessage logPacket = new LogMessage();
            logPacket.setTimestamp(timestamp);
            logPacket.setLevel(level);
            logPacket.setMessage(message);
            logPacket.setTag(tag);
            logPacket.setDebugInfo(debugInfo);
            activeSession.putMessage(logPacket);
        }
    }

    public Session getActiveSession() {
        return activeSession;
    }

    public void putCondition(JSONObject cond, ConditionFilters.Filter f) {
        // Only conditions whose filter is in the configured filter set are stored, timestamped
        // when queued rather than when observed.
        if (activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter().contains(f)) {
            ConditionMessage msg = new ConditionMessage(cond.toString());
            msg.setTimestamp(Common.getCurrentTimestamp());
            activeSession.putMessage(msg);
        }
    }

    /**
     * Called when a network connection is detected.
     */
    public void onNetworkConnection() {
        LibLog.i(TAG, "Applause detected network connection.");
        // A local session is switched to online mode on the executor, while an online session just
        // flushes its buffered packets. Stored sessions are uploaded in both cases.
        if (activeSession.getSessionInfo().isLocal()) {
            LibLog.d(TAG, "Active session switching to online mode");
            switchToOnlineMode(activeSession);
        } else {
            LibLog.d(TAG, "Active session flushing packets");
            activeSession.getStorage().flushPackets();
        }

        uploadStoredSessions();
    }
}
